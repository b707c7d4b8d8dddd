/*
 * Callback for a DocumentCategory that the user selected.
 */
package com.fenleren.android.documents.view.customview

import com.fenleren.android.document2.DocumentCategory

interface SelectionListener {
    fun onSelected(category: DocumentCategory)
}
