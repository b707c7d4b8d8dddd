/*
 * Callback through which the lists here report the DocumentListItem whose row the user tapped.
 */
package com.fenleren.android.documents.view.customview

import com.fenleren.android.document2.DocumentListItem

interface DocumentClickListener {
    fun onItemClick(documentListItem: DocumentListItem)
}
