/*
 * Room DAO for "document_blocks": wipe every row, insert one row at a time, and load rows by id as
 * a single RxJava emission.
 */
package com.fenleren.android.coursereader.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single

@Dao
interface DocumentBlockDao {
    @Query("DELETE FROM document_blocks")
    fun clear()

    /**
     * Ids with no matching row are left out, so the emitted list can be shorter than the ids
     * passed in.
     */
    @Query("SELECT * FROM document_blocks WHERE id IN (:ids)")
    fun loadBlocks(vararg ids: Long): Single<List<CachedDocumentBlock>>

    @Insert
    fun insert(block: CachedDocumentBlock)
}
