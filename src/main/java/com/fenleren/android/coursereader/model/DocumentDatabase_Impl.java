/*
 * Creates and checks the SQLite database behind DocumentDatabase for Room. createOpenHelper gives
 * the platform open helper a RoomOpenHelper whose delegate creates the one CachedDocumentBlock
 * table on first run. The delegate drops that table on a destructive migration, checks its columns
 * when the database opens, and passes lifecycle events to any registered callbacks. The two hash
 * strings passed with the delegate let Room decide whether the stored schema matches. documentDao
 * lazily creates one shared CachedDocumentBlockDao_Impl, and clearAllTables empties the table
 * inside a transaction.
 */
package com.fenleren.android.coursereader.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class DocumentDatabase_Impl extends DocumentDatabase {
    /**
     * volatile so that the unlocked first read in documentDao sees a fully constructed DAO
     * published by another thread.
     */
    private volatile DocumentBlockDao cachedDocumentBlockDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is created for schema version 1.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types, nullability and the primary key here must match onValidateSchema
                // exactly, or validation fails when the database opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CachedDocumentBlock` (`id` INTEGER NOT NULL, `documentId` INTEGER NOT NULL, `parentId` INTEGER, `blockIndex` INTEGER NOT NULL, `blockTypeId` INTEGER NOT NULL, `finalContent` TEXT NOT NULL, `position` INTEGER NOT NULL, `containsMathjax` INTEGER NOT NULL, `parentTypeId` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row holding the schema identity hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '26d3c76bc68c13ed7eb78a888df741c1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The table is dropped before callbacks are told about the destructive migration,
                // so they receive an emptied database.
                db.execSQL("DROP TABLE IF EXISTS `CachedDocumentBlock`");
                // mCallbacks is null when no callbacks were registered, so it is checked before
                // iterating.
                if (DocumentDatabase_Impl.this.mCallbacks != null) {
                    int size = DocumentDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DocumentDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (DocumentDatabase_Impl.this.mCallbacks != null) {
                    int size = DocumentDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DocumentDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before callbacks run,
                // so callbacks already see a usable database.
                DocumentDatabase_Impl.this.mDatabase = db;
                DocumentDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (DocumentDatabase_Impl.this.mCallbacks != null) {
                    int size = DocumentDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DocumentDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before migrations run; this schema
                // declares no such tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The fourth Column argument is the column's position in the primary key, which is
                // 1 only for id and 0 for every other column.
                HashMap columns = new HashMap(9);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, 1));
                columns.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
                columns.put("blockIndex", new TableInfo.Column("blockIndex", "INTEGER", true, 0, null, 1));
                columns.put("blockTypeId", new TableInfo.Column("blockTypeId", "INTEGER", true, 0, null, 1));
                columns.put("finalContent", new TableInfo.Column("finalContent", "TEXT", true, 0, null, 1));
                columns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                columns.put("containsMathjax", new TableInfo.Column("containsMathjax", "INTEGER", true, 0, null, 1));
                columns.put("parentTypeId", new TableInfo.Column("parentTypeId", "INTEGER", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("CachedDocumentBlock", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, "CachedDocumentBlock");
                // Any difference in columns, foreign keys or indices fails the open with a message
                // that shows the expected and found table side by side.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "CachedDocumentBlock(com.fenleren.android.coursereader.model.CachedDocumentBlock).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "26d3c76bc68c13ed7eb78a888df741c1", "b5ae73e8ea03ca2f6ef28d8f8e2d6a3e");
        // Builds the real open helper from the configured factory, for the configured database
        // name, with the RoomOpenHelper as its callback.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelperCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the CachedDocumentBlock table is tracked for changes, with no shadow tables or
        // views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CachedDocumentBlock");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        // The writable database is obtained before the transaction starts.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `CachedDocumentBlock`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override // com.fenleren.android.coursereader.model.DocumentDatabase
    public DocumentBlockDao documentDao() {
        DocumentBlockDao documentBlockDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each creating one.
        if (this.cachedDocumentBlockDao != null) {
            return this.cachedDocumentBlockDao;
        }
        synchronized (this) {
            if (this.cachedDocumentBlockDao == null) {
                this.cachedDocumentBlockDao = new CachedDocumentBlockDao_Impl(this);
            }
            documentBlockDao = this.cachedDocumentBlockDao;
        }
        return documentBlockDao;
    }
}
