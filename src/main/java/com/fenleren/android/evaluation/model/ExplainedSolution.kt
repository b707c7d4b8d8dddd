/*
 * Pairs a document tree with a MathJax flag and makes the pair Parcelable. The creator reads the
 * content first and the flag second, the same order writeToParcel uses.
 */
package com.fenleren.android.evaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.document.Root
import java.io.Serializable

data class ExplainedSolution(
        val content: Root,
        private val containsMathjax: Boolean
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(content, flags)
        // The Boolean is written as an int, 1 for true, because the creator treats any non-zero
        // value as true.
        parcel.writeInt(if (containsMathjax) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ExplainedSolutionCreator()
    }

    class ExplainedSolutionCreator : Parcelable.Creator<ExplainedSolution> {
        override fun createFromParcel(parcel: Parcel): ExplainedSolution {
            // The non-null assertion holds because content is a non-null property and
            // writeToParcel always writes it.
            val content = parcel.readParcelable<Root>(ExplainedSolution::class.java.classLoader)!!
            val containsMathjax = parcel.readInt() != 0

            return ExplainedSolution(content, containsMathjax)
        }

        override fun newArray(size: Int): Array<ExplainedSolution?> {
            return arrayOfNulls(size)
        }
    }
}
