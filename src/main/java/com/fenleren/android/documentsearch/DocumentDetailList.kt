/*
 * Wraps an optional list of document details and bases equality, hashing and text form on that
 * list alone, so two instances with equal lists compare equal.
 */
package com.fenleren.android.documentsearch

import com.fenleren.android.document.DocumentDetails

class DocumentDetailList{

    val listOfDocumentDetails: List<DocumentDetails>?= null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DocumentDetailList) return false

        if (listOfDocumentDetails != other.listOfDocumentDetails) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which agrees with equals treating two null lists as equal.
        return listOfDocumentDetails?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DocumentDetailListClass(listOfDocumentDetails=$listOfDocumentDetails)"
    }

}
