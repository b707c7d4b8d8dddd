/*
 * Parcels a source block's text and MathJax flag, using the same field layout as
 * MultilineCodeBlock: id, content, the flag as 1 or 0, then position.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class Source(
    override val id: Long,
    val content: String,
    val containsMathjax: Boolean,
    override val position: Int
) : Block(id, position), Parcelable {
    companion object { @JvmField val CREATOR = SourceCreator() }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(content)
        parcel.writeInt(if (containsMathjax) 1 else 0)
        parcel.writeInt(position)
    }

    class SourceCreator : Parcelable.Creator<Source> {
        /**
         * readString()!! throws if the parcel holds a null string, which writeToParcel does not
         * write because content is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = Source(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<Source>(size)
    }
}
