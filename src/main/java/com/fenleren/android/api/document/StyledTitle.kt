/*
 * Parcels a numbered heading block with a level, a number string, content and child blocks. The
 * stream is id, level, number, content, position, child count, then each child, and
 * createFromParcel reads in the same order.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class StyledTitle(
        override val id: Long,
        val level: Int,
        val number: String,
        val content: String,
        override val position: Int,
        override val children: List<Block>) : Block(id, position), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(level)
        parcel.writeString(number)
        parcel.writeString(content)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        for (child in children)
            parcel.writeParcelable(child, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StyledTitle> = StyledTitleCreator()
    }

    class StyledTitleCreator : Parcelable.Creator<StyledTitle> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StyledTitle {
            return StyledTitle(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    List(parcel.readInt()) { parcel.readParcelable<Block>(StyledTitle::class.java.classLoader) } as List<Block>
            )
        }

        /**
         * Creates a typed array for Parcel's array readers; every slot starts null.
         */
        override fun newArray(size: Int): Array<StyledTitle?> {
            return arrayOfNulls(size)
        }

    }
}
