/*
 * A lettered sub-question holding a document tree. It is parceled as its index and then the tree,
 * and its creator rebuilds it in that order.
 */
package com.fenleren.android.evaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import java.io.Serializable

data class SubQuestion(
        private val index: Int,
        override val questionDocumentTree: Root
) : QuestionItem(), Serializable {
    // Index 0 maps to 'a', 1 to 'b', and so on
    val letter: Char get() = (index + 97).toChar()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // Only the raw index is stored, so the letter is derived again after unparceling.
        parcel.writeInt(index)
        parcel.writeParcelable(questionDocumentTree, p1)
    }

    companion object {
        @JvmField
        val CREATOR = SubQuestionCreator()
    }

    class SubQuestionCreator : Parcelable.Creator<SubQuestion> {
        override fun createFromParcel(parcel: Parcel): SubQuestion {
            val index = parcel.readInt()
            // Throws if the tree reads back as null, although writeToParcel always stores a
            // non-null tree.
            val questionDocumentTree = parcel.readParcelable<Root>(SubQuestion::class.java.classLoader)!!

            return SubQuestion(index, questionDocumentTree)
        }

        override fun newArray(size: Int): Array<SubQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
