/*
 * Stores and reads cached document blocks in the CachedDocumentBlock SQLite table through Room.
 * The constructor prepares statements bound to the given database: an insert that aborts when the
 * id already exists, a delete by id, and a delete of every row. insert and clear each run inside
 * their own transaction, which commits only if the statement completes. loadBlocks builds its
 * query when called and returns a Single that runs the query on subscription, turning each row
 * back into a CachedDocumentBlock.
 */
package com.fenleren.android.coursereader.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CachedDocumentBlockDao_Impl implements DocumentBlockDao {
    /**
     * Database whose transactions wrap every write made through this DAO.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<CachedDocumentBlock> __deletionAdapterOfCachedDocumentBlock;
    private final EntityInsertionAdapter<CachedDocumentBlock> __insertionAdapterOfCachedDocumentBlock;
    /**
     * Shared statement reused across clear calls, so each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CachedDocumentBlockDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCachedDocumentBlock = new EntityInsertionAdapter<CachedDocumentBlock>(database) {

            @Override
            public String createQuery() {
                // The nine placeholders are filled by position in bind below, so a change to this
                // column list needs the same change to the bind order.
                return "INSERT OR ABORT INTO `CachedDocumentBlock` (`id`,`documentId`,`parentId`,`blockIndex`,`blockTypeId`,`finalContent`,`position`,`containsMathjax`,`parentTypeId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedDocumentBlock cachedDocumentBlock) {
                statement.bindLong(1, cachedDocumentBlock.getId());
                statement.bindLong(2, cachedDocumentBlock.getDocumentId());
                // parentId is nullable here and in the table, so a missing parent is stored as SQL
                // NULL rather than a number.
                if (cachedDocumentBlock.getParentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, cachedDocumentBlock.getParentId().longValue());
                }
                statement.bindLong(4, (long) cachedDocumentBlock.getBlockIndex());
                statement.bindLong(5, (long) cachedDocumentBlock.getBlockTypeId());
                // The table declares finalContent NOT NULL, so binding NULL here makes the insert
                // fail on that constraint.
                if (cachedDocumentBlock.getFinalContent() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, cachedDocumentBlock.getFinalContent());
                }
                statement.bindLong(7, (long) cachedDocumentBlock.getPosition());
                // Booleans are stored as the integers 1 and 0; loadBlocks reads any nonzero value
                // back as true.
                statement.bindLong(8, (long) (cachedDocumentBlock.getContainsMathjax() ? 1 : 0));
                if (cachedDocumentBlock.getParentTypeId() == null) {
                    statement.bindNull(9);
                } else {
                    // The nullable Integer type id is widened to a long, with NULL kept for a
                    // missing value.
                    statement.bindLong(9, (long) cachedDocumentBlock.getParentTypeId().intValue());
                }
            }
        };
        this.__deletionAdapterOfCachedDocumentBlock = new EntityDeletionOrUpdateAdapter<CachedDocumentBlock>(database) {

            @Override
            public String createQuery() {
                // Only the primary key is matched, so the other fields of the passed block do not
                // affect which row is deleted.
                return "DELETE FROM `CachedDocumentBlock` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedDocumentBlock cachedDocumentBlock) {
                statement.bindLong(1, cachedDocumentBlock.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // With no WHERE clause every cached block is removed; SQLite table names are
                // case-insensitive, so this lowercase name reaches the same table.
                return "DELETE FROM cacheddocumentblock";
            }
        };
    }

    @Override // com.fenleren.android.coursereader.model.DocumentBlockDao
    public void insert(CachedDocumentBlock cachedDocumentBlock) {
        // Room check that rejects this blocking call when the thread is inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // endTransaction in the finally block rolls back unless setTransactionSuccessful was
        // reached, so a duplicate id leaves the table unchanged and the exception propagates.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCachedDocumentBlock.insert(cachedDocumentBlock);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.fenleren.android.coursereader.model.DocumentBlockDao
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block, so a
        // failed delete still returns it for the next clear.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override // com.fenleren.android.coursereader.model.DocumentBlockDao
    public Single<List<CachedDocumentBlock>> loadBlocks(long... documentIds) {
        // Builds one placeholder per id; for ids {7, 9} the text becomes "SELECT * FROM
        // cacheddocumentblock WHERE documentId IN (?,?) ORDER BY blockIndex ASC". An empty array
        // gives "IN ()", which SQLite evaluates as matching no rows.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        builder.append(" FROM cacheddocumentblock WHERE documentId IN (");
        int length = documentIds.length;
        StringUtil.appendPlaceholders(builder, length);
        builder.append(") ORDER BY blockIndex ASC");
        // The argument count equals the number of ids, since the query has no other parameters.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), length + 0);
        int i = 1;
        // Placeholder i receives the i-th id, starting at 1 as SQLite binding indexes do.
        for (long documentId : documentIds) {
            query.bindLong(i, documentId);
            i++;
        }
        // The ids are bound now, but the query itself runs only when the Single is subscribed, and
        // again for every subscription.
        return RxRoom.createSingle(new Callable<List<CachedDocumentBlock>>() {

            // The bound query stays alive until this callable is collected, which lets repeated
            // subscriptions reuse it.
            @Override
            protected void finalize() {
                query.release();
            }

            @Override // java.util.concurrent.Callable
            public List<CachedDocumentBlock> call() throws Exception {
                // Runs the query without requesting sorting support and without a cancellation
                // signal.
                Cursor cursor = DBUtil.query(CachedDocumentBlockDao_Impl.this.__db, query, false, null);
                try {
                    // Column positions are looked up once by name; a missing column throws before
                    // any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int blockIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockIndex");
                    int blockTypeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockTypeId");
                    int finalContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finalContent");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                    int containsMathjaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "containsMathjax");
                    int parentTypeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentTypeId");
                    // The list is sized to the row count, so it never has to grow while rows are
                    // added.
                    ArrayList blocks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long documentId = cursor.getLong(documentIdIndex);
                        // isNull is checked first so that a NULL parent stays null instead of
                        // being read as a number.
                        Long parentId = null;
                        if (!cursor.isNull(parentIdIndex)) {
                            parentId = Long.valueOf(cursor.getLong(parentIdIndex));
                        }
                        int blockIndex = cursor.getInt(blockIndexIndex);
                        int blockTypeId = cursor.getInt(blockTypeIdIndex);
                        String finalContent = cursor.getString(finalContentIndex);
                        int position = cursor.getInt(positionIndex);
                        // Any nonzero stored value means true; for example, 1 gives true and 0
                        // gives false.
                        boolean containsMathjax = true;
                        if (cursor.getInt(containsMathjaxIndex) == 0) {
                            containsMathjax = false;
                        }
                        Integer parentTypeId = null;
                        if (!cursor.isNull(parentTypeIdIndex)) {
                            parentTypeId = Integer.valueOf(cursor.getInt(parentTypeIdIndex));
                        }
                        // Constructor arguments follow the same column order that the insert
                        // statement uses.
                        blocks.add(new CachedDocumentBlock(id, documentId, parentId, blockIndex, blockTypeId, finalContent, position, containsMathjax, parentTypeId));
                    }
                    return blocks;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close();
                }
            }
        });
    }
}
