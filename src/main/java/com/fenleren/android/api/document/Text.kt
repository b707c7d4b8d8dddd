/*
 * Parcels a leaf text block with no children: id, content, the mathjax flag as an int, then
 * position, read back by TextCreator in the same order.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class Text(
        override val id: Long,
        val content: String,
        val containsMathjax: Boolean,
        override val position: Int) : Block(id, position), Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(content)
        parcel.writeInt(if (containsMathjax) 1 else 0)
        parcel.writeInt(position)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Text> = TextCreator()
    }

    class TextCreator : Parcelable.Creator<Text> {
        override fun createFromParcel(parcel: Parcel): Text {
            return Text(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0 ,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Text?> {
            return arrayOfNulls(size)
        }
    }
}
