/*
 * Parcels a leaf heading with a level, a number string and content but no children, in the order
 * id, level, number, content, position.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class Title(
        override val id: Long,
        val level: Int,
        val number: String,
        val content: String,
        override val position: Int) : Block(id, position), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(level)
        parcel.writeString(number)
        parcel.writeString(content)
        parcel.writeInt(position)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Title> = TitleCreator()
    }

    class TitleCreator : Parcelable.Creator<Title> {

        override fun createFromParcel(parcel: Parcel): Title {
            return Title(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }
}
