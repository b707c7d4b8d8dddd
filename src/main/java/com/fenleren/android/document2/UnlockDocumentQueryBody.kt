package com.fenleren.android.document2

import com.google.gson.annotations.SerializedName

/**
 * Gson serializes this under the key fenlerenDocumentId.
 */
data class UnlockDocumentQueryBody(@SerializedName("fenlerenDocumentId") val fenlerenDocumentId: Long)
