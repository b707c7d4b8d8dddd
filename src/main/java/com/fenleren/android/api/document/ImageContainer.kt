/*
 * Parcels a container block that holds an ordered list of child blocks of any Block type.
 * writeToParcel writes id, position, the child count and then each child, and CREATOR reads that
 * same sequence, rebuilding the children one by one until the count is used up.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class ImageContainer(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>
) : Block(id, position, children) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageContainer> {
            override fun createFromParcel(parcel: Parcel) = ImageContainer(
                    parcel.readLong(),
                    parcel.readInt(),
                    arrayListOf<Block>().apply {
                        // The count is read first: with 2 it reads two child records, and with 0
                        // the list stays empty.
                        repeat(parcel.readInt(),{
                            add(parcel.readParcelable<Block>(ImageContainer::class.java.classLoader)!!)
                        })
                    })
            override fun newArray(size: Int) = arrayOfNulls<ImageContainer>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(position)
        dest.writeInt(children.size)
        children.forEach {
            dest.writeParcelable(it,flags)
        }
    }
}
