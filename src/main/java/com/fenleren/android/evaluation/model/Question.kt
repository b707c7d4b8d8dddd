/*
 * A numbered question holding a document tree. It is parceled as its index and then the tree, and
 * read back in that order.
 */
package com.fenleren.android.evaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import java.io.Serializable

data class Question(
        private val index: Int,
        override val questionDocumentTree: Root
) : QuestionItem(), Serializable {
    /**
     * Gives a one-based number for display, so index 0 shows as 1.
     */
    val displayIndex: Int get() = index + 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(index)
        parcel.writeParcelable(questionDocumentTree, p1)
    }

    companion object {
        @JvmField
        val CREATOR = QuestionCreator()
    }

    class QuestionCreator : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            val index = parcel.readInt()
            // The assertion matches the non-null tree that writeToParcel stores.
            val questionDocumentTree = parcel.readParcelable<Root>(Question::class.java.classLoader)!!

            return Question(index, questionDocumentTree)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
