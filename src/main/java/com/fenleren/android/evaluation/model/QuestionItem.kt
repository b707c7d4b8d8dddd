/*
 * Sealed base of Question and SubQuestion, each carrying a non-null document tree.
 */
package com.fenleren.android.evaluation.model

import android.os.Parcelable
import com.fenleren.android.api.document.Root
import java.io.Serializable

sealed class QuestionItem : Parcelable, Serializable {
    abstract val questionDocumentTree: Root
}
