/*
 * Row shape of the Room table "document_blocks": each block is keyed by its own id and carries its
 * document, optional parent, ordering and final content.
 */
package com.fenleren.android.coursereader.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "document_blocks")
data class CachedDocumentBlock(
    @PrimaryKey
    val id: Long,
    val documentId: Long,
    val parentId: Long?,
    val blockIndex: Int,
    val blockTypeId: Int,
    val finalContent: String,
    val position: Int,
    val containsMathjax: Boolean,
    val parentTypeId: Int?
)
