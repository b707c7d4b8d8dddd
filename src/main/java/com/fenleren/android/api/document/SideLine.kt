/*
 * Parcels a side-line block that adds an int labelResource to the usual id, position and children.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class SideLine(
    override val id: Long,
    val labelResource: Int,
    override val position: Int,
    override val children: List<Block>,
) : Block(id, position, children) {
    companion object { @JvmField val CREATOR = SideLineCreator() }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // labelResource and position are both ints, so swapping their order here or in the creator
        // would silently swap the values.
        parcel.writeInt(labelResource)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        children.forEach { parcel.writeParcelable(it, flags) }
    }

    class SideLineCreator : Parcelable.Creator<SideLine> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = SideLine(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            (0 until parcel.readInt()).map { parcel.readParcelable<Block>(SideLine::class.java.classLoader) } as List<Block>
        )

        override fun newArray(size: Int) = arrayOfNulls<SideLine>(size)
    }
}
