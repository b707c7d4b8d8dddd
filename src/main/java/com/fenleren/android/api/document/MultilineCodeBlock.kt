/*
 * Carries a code block's text and a MathJax flag through an Android Parcel. writeToParcel and
 * MultilineCodeBlockCreator.createFromParcel must use the same field order: id, content, the flag
 * as an int, then position.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class MultilineCodeBlock(
    override val id: Long,
    val content: String,
    val containsMathjax: Boolean,
    override val position: Int
) : Block(id, position), Parcelable {
    companion object { @JvmField val CREATOR = MultilineCodeBlockCreator() }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(content)
        // The Boolean travels as an int, and createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (containsMathjax) 1 else 0)
        parcel.writeInt(position)
    }

    class MultilineCodeBlockCreator : Parcelable.Creator<MultilineCodeBlock> {
        override fun createFromParcel(parcel: Parcel) = MultilineCodeBlock(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MultilineCodeBlock>(size)
    }
}
