package com.fenleren.android.document

import com.google.gson.annotations.SerializedName

/**
 * Equality and hashing use only fenlerenDocumentId, so two instances with the same id are
 * interchangeable in sets and maps.
 */
class ViewedDocument {

    @SerializedName("fenlerenDocumentId")
    var fenlerenDocumentId: Long = 0
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ViewedDocument) return false

        return this.fenlerenDocumentId == o.fenlerenDocumentId
    }

    override fun hashCode(): Int {
        return (fenlerenDocumentId xor (fenlerenDocumentId.ushr(32))).toInt()
    }

    override fun toString(): String {
        return "ViewedDocument(" +
                "fenlerenDocumentId=" + fenlerenDocumentId +
                ")"
    }
}
