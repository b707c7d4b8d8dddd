package com.fenleren.android.coursereader.model;

import android.database.Cursor;

import androidx.room.b.e;
import androidx.room.d;
import androidx.room.k;
import androidx.room.n;
import androidx.room.o;
import androidx.room.r;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the cached block table; every write runs inside its own transaction.
 */
public final class CachedDocumentBlockDao_Impl implements DocumentBlockDao {
    private final k __db;
    private final androidx.room.c_2<CachedDocumentBlock> __deletionAdapterOfCachedDocumentBlock;
    private final d<CachedDocumentBlock> __insertionAdapterOfCachedDocumentBlock;
    private final r __preparedStmtOfDeleteAll;

    public CachedDocumentBlockDao_Impl(k database) {
        this.__db = database;
        this.__insertionAdapterOfCachedDocumentBlock = new d<CachedDocumentBlock>(database) {

            @Override
            public String a() {
                // OR ABORT means inserting a block whose id already exists fails instead of
                // replacing it.
                return "INSERT OR ABORT INTO `CachedDocumentBlock` (`id`,`documentId`,`parentId`,`blockIndex`,`blockTypeId`,`finalContent`,`position`,`containsMathjax`,`parentTypeId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(androidx.j.a.f statement, CachedDocumentBlock cachedDocumentBlock) {
                statement.a(1, cachedDocumentBlock.getId());
                statement.a(2, cachedDocumentBlock.getDocumentId());
                if (cachedDocumentBlock.getParentId() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, cachedDocumentBlock.getParentId().longValue());
                }
                statement.a(4, (long) cachedDocumentBlock.getBlockIndex());
                statement.a(5, (long) cachedDocumentBlock.getBlockTypeId());
                // The column is NOT NULL, so binding null here makes the insert fail at the
                // database.
                if (cachedDocumentBlock.getFinalContent() == null) {
                    statement.a(6);
                } else {
                    statement.a(6, cachedDocumentBlock.getFinalContent());
                }
                statement.a(7, (long) cachedDocumentBlock.getPosition());
                // Booleans are stored as 0 or 1.
                statement.a(8, (long) (cachedDocumentBlock.getContainsMathjax() ? 1 : 0));
                if (cachedDocumentBlock.getParentTypeId() == null) {
                    statement.a(9);
                } else {
                    statement.a(9, (long) cachedDocumentBlock.getParentTypeId().intValue());
                }
            }
        };
        this.__deletionAdapterOfCachedDocumentBlock = new androidx.room.c_2<CachedDocumentBlock>(database) {

            @Override
            public String a() {
                // Deletion matches on the primary key only.
                return "DELETE FROM `CachedDocumentBlock` WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new r(database) {

            @Override
            public String a() {
                // SQLite table names are case-insensitive, so this lowercase name hits
                // CachedDocumentBlock.
                return "DELETE FROM cacheddocumentblock";
            }
        };
    }

    @Override // com.fenleren.android.coursereader.model.DocumentBlockDao
    public void insert(CachedDocumentBlock cachedDocumentBlock) {
        // Checks the calling thread before touching the database; the transaction is ended in
        // finally so a failed insert rolls back.
        this.__db.f();
        this.__db.g();
        try {
            this.__insertionAdapterOfCachedDocumentBlock.a(cachedDocumentBlock);
            this.__db.j();
        } finally {
            this.__db.h();
        }
    }

    @Override // com.fenleren.android.coursereader.model.DocumentBlockDao
    public void clear() {
        this.__db.f();
        // The prepared statement is shared and must be released in finally so it can be reused.
        androidx.j.a.f statement = this.__preparedStmtOfDeleteAll.c();
        this.__db.g();
        try {
            statement.a();
            this.__db.j();
        } finally {
            this.__db.h();
            this.__preparedStmtOfDeleteAll.a(statement);
        }
    }

    @Override // com.fenleren.android.coursereader.model.DocumentBlockDao
    public Single<List<CachedDocumentBlock>> loadBlocks(long... documentIds) {
        StringBuilder builder = e.a();
        builder.append("SELECT ");
        builder.append("*");
        // e.a appends the IN-style placeholder list sized to documentIds; e.g. three ids give
        // three placeholders bound at 1..3.
        builder.append(" FROM cacheddocumentblock WHERE documentId = ");
        int length = documentIds.length;
        e.a(builder, length);
        builder.append(" ORDER BY blockIndex ASC");
        // The placeholder count must equal the number of ids bound below.
        final n query = n.a(builder.toString(), length + 0);
        int i = 1;
        for (long documentId : documentIds) {
            query.a(i, documentId);
            i++;
        }
        // The query runs lazily on subscription; the acquired query is released when the Callable
        // is finalized.
        return o.a((Callable) new Callable<List<CachedDocumentBlock>>() {

            @Override
            protected void finalize() {
                query.a();
            }

            @Override // java.util.concurrent.Callable
            public List<CachedDocumentBlock> call() throws Exception {
                Cursor cursor = androidx.room.b.c_2.a(CachedDocumentBlockDao_Impl.this.__db, query, false, null);
                try {
                    int idIndex = androidx.room.b.b_2.a(cursor, "id");
                    int documentIdIndex = androidx.room.b.b_2.a(cursor, "documentId");
                    int parentIdIndex = androidx.room.b.b_2.a(cursor, "parentId");
                    int blockIndexIndex = androidx.room.b.b_2.a(cursor, "blockIndex");
                    int blockTypeIdIndex = androidx.room.b.b_2.a(cursor, "blockTypeId");
                    int finalContentIndex = androidx.room.b.b_2.a(cursor, "finalContent");
                    int positionIndex = androidx.room.b.b_2.a(cursor, "position");
                    int containsMathjaxIndex = androidx.room.b.b_2.a(cursor, "containsMathjax");
                    int parentTypeIdIndex = androidx.room.b.b_2.a(cursor, "parentTypeId");
                    // Each row maps back to CachedDocumentBlock; nullable columns are read as null
                    // instead of 0.
                    ArrayList blocks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long documentId = cursor.getLong(documentIdIndex);
                        Long parentId = null;
                        if (!cursor.isNull(parentIdIndex)) {
                            parentId = Long.valueOf(cursor.getLong(parentIdIndex));
                        }
                        int blockIndex = cursor.getInt(blockIndexIndex);
                        int blockTypeId = cursor.getInt(blockTypeIdIndex);
                        String finalContent = cursor.getString(finalContentIndex);
                        int position = cursor.getInt(positionIndex);
                        boolean containsMathjax = true;
                        // Any nonzero stored value reads back as true.
                        if (cursor.getInt(containsMathjaxIndex) == 0) {
                            containsMathjax = false;
                        }
                        Integer parentTypeId = null;
                        if (!cursor.isNull(parentTypeIdIndex)) {
                            parentTypeId = Integer.valueOf(cursor.getInt(parentTypeIdIndex));
                        }
                        blocks.add(new CachedDocumentBlock(id, documentId, parentId, blockIndex, blockTypeId, finalContent, position, containsMathjax, parentTypeId));
                    }
                    return blocks;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
