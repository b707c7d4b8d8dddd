/*
 * Room database holding only the document block table, at schema version 1, and exposing its DAO.
 */
package com.fenleren.android.coursereader.model

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        CachedDocumentBlock::class
    ],
    version = 1
)
abstract class DocumentDatabase : RoomDatabase() {
    abstract fun documentDao(): DocumentBlockDao
}
