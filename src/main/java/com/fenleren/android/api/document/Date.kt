/*
 * Leaf text block with no children that parcels its id, content and position.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

/**
 * Passes no children, so Block's default empty list applies and attachChildren does nothing.
 */
data class Date(
        override val id: Long,
        val content: String,
        override val position: Int): Block(id, position), Parcelable {

    /**
     * Must read id, content and position in the order writeToParcel writes them, or every later
     * value is misread.
     */
    private constructor(source: Parcel) : this(
    source.readLong(),
    source.readString(),
    source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(content)
        parcel.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Date> = object : Parcelable.Creator<Date> {
            override fun createFromParcel(source: Parcel): Date = Date(source)
            override fun newArray(size: Int): Array<Date?> = arrayOfNulls(size)
        }
    }
}
