/*
 * Parcels a section as id, position and nested child blocks; its write and read steps mirror each
 * other field for field.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class Section(
    override val id: Long,
    override val position: Int,
    override val children: List<Block>
) : Block(id, position, children), Parcelable {
    companion object { @JvmField val CREATOR = SectionCreator() }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        // The count comes before the children so createFromParcel can build its 0 until count
        // range; an empty section writes 0 and reads back an empty list.
        parcel.writeInt(children.size)
        children.forEach { parcel.writeParcelable(it, flags) }
    }

    class SectionCreator : Parcelable.Creator<Section> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = Section(
            parcel.readLong(),
            parcel.readInt(),
            (0 until parcel.readInt()).map { parcel.readParcelable<Block>(Section::class.java.classLoader) } as List<Block>
        )

        override fun newArray(size: Int) = arrayOfNulls<Section>(size)
    }
}
