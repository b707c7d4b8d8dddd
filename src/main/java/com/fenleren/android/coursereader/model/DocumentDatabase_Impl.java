package com.fenleren.android.coursereader.model;

import androidx.room.b.f;
import androidx.room.h;
import androidx.room.k;
import androidx.room.m;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database holding a single table, CachedDocumentBlock; the identity hash written into
 * room_master_table must match the one passed to the open helper, or opening fails the schema
 * check.
 */
public final class DocumentDatabase_Impl extends DocumentDatabase {
    private volatile DocumentBlockDao cachedDocumentBlockDao;

    @Override
    protected androidx.j.a.c_2 b(androidx.room.a_2 configuration) {
        m openHelperCallback = new m(configuration, new m.a_2(1) {

            @Override
            public void b(androidx.j.a.b_2 db) {
                // Column set and nullability here must agree with the table description built in f
                // below; parentId and parentTypeId are the only nullable columns.
                db.c("CREATE TABLE IF NOT EXISTS `CachedDocumentBlock` (`id` INTEGER NOT NULL, `documentId` INTEGER NOT NULL, `parentId` INTEGER, `blockIndex` INTEGER NOT NULL, `blockTypeId` INTEGER NOT NULL, `finalContent` TEXT NOT NULL, `position` INTEGER NOT NULL, `containsMathjax` INTEGER NOT NULL, `parentTypeId` INTEGER, PRIMARY KEY(`id`))");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the fixed key Room reads the identity hash from; a stored hash
                // differing from the expected one is treated as a schema mismatch.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '26d3c76bc68c13ed7eb78a888df741c1')");
            }

            @Override
            public void a(androidx.j.a.b_2 db) {
                // Destructive path: the whole cache table is dropped, so cached blocks are lost
                // rather than migrated.
                db.c("DROP TABLE IF EXISTS `CachedDocumentBlock`");
                if (DocumentDatabase_Impl.this.c != null) {
                    int size = DocumentDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((k.b_2) DocumentDatabase_Impl.this.c.get(i)).c(db);
                    }
                }
            }

            @Override
            protected void d(androidx.j.a.b_2 db) {
                if (DocumentDatabase_Impl.this.c != null) {
                    int size = DocumentDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((k.b_2) DocumentDatabase_Impl.this.c.get(i)).a(db);
                    }
                }
            }

            @Override
            public void c(androidx.j.a.b_2 db) {
                // The open database must be stored before the base class and callbacks run, since
                // they may use it.
                DocumentDatabase_Impl.this.a = db;
                DocumentDatabase_Impl.this.a(db);
                if (DocumentDatabase_Impl.this.c != null) {
                    int size = DocumentDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((k.b_2) DocumentDatabase_Impl.this.c.get(i)).b(db);
                    }
                }
            }

            @Override
            public void h(androidx.j.a.b_2 db) {
            }

            @Override
            public void g(androidx.j.a.b_2 db) {
                // Runs before migrations, which are then checked against the expected table
                // description.
                androidx.room.b.c_2.a(db);
            }

            @Override
            protected m.b_2 f(androidx.j.a.b_2 db) {
                HashMap columns = new HashMap(9);
                columns.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
                columns.put("documentId", new f.a_2("documentId", "INTEGER", true, 0, null, 1));
                columns.put("parentId", new f.a_2("parentId", "INTEGER", false, 0, null, 1));
                columns.put("blockIndex", new f.a_2("blockIndex", "INTEGER", true, 0, null, 1));
                columns.put("blockTypeId", new f.a_2("blockTypeId", "INTEGER", true, 0, null, 1));
                columns.put("finalContent", new f.a_2("finalContent", "TEXT", true, 0, null, 1));
                columns.put("position", new f.a_2("position", "INTEGER", true, 0, null, 1));
                columns.put("containsMathjax", new f.a_2("containsMathjax", "INTEGER", true, 0, null, 1));
                columns.put("parentTypeId", new f.a_2("parentTypeId", "INTEGER", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                f expected = new f("CachedDocumentBlock", columns, foreignKeys, indices);
                f existing = f.a(db, "CachedDocumentBlock");
                // Any drift in columns, types, nullability or primary-key position makes the open
                // report failure with both descriptions in the message.
                if (!expected.equals(existing)) {
                    return new m.b_2(false, "CachedDocumentBlock(com.fenleren.android.coursereader.model.CachedDocumentBlock).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new m.b_2(true, null);
            }
        }, "26d3c76bc68c13ed7eb78a888df741c1", "b5ae73e8ea03ca2f6ef28d8f8e2d6a3e");
        // Builds the helper from the configuration's context and database name, with this callback
        // deciding create, open and validation.
        return configuration.a.a(androidx.j.a.c_2.b_2.a(configuration.b).a(configuration.c).a(openHelperCallback).a());
    }

    @Override
    protected h c() {
        // Only CachedDocumentBlock is tracked for invalidation; no views or shadow tables are
        // mapped.
        return new h(this, new HashMap(0), new HashMap(0), "CachedDocumentBlock");
    }

    @Override // com.fenleren.android.coursereader.model.DocumentDatabase
    public DocumentBlockDao documentDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // synchronized re-check ensures only one DAO is ever created.
        DocumentBlockDao documentBlockDao;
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
