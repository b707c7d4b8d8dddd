/*
 * Wraps the unlocked document ids read from JSON; its Kotlin default is an empty list.
 */
package com.fenleren.android.document

import com.google.gson.annotations.SerializedName

data class UnlockedDocumentList (
        @SerializedName("unlockedFenlerenDocumentIds")
        val unlockedFenlerenDocumentIds: List<Long> = emptyList()
)
