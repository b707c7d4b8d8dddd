/*
 * Parcels a box block holding a content string and child blocks. writeToParcel writes id, content,
 * position, the child count and each child, and CREATOR reads them back in the same order.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class LivingDateBox(
        override val id: Long,
        val content: String,
        override val position: Int,
        override val children: List<Block>

) : Block(id, position, children) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LivingDateBox> {
            override fun createFromParcel(parcel: Parcel) = LivingDateBox(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    arrayListOf<Block>().apply {
                        // A stored count of 0 yields an empty list, and a count of 2 reads two
                        // child records.
                        repeat(parcel.readInt(),{
                            add(parcel.readParcelable<Block>(LivingDateBox::class.java.classLoader)!!)
                        })
                    })
            override fun newArray(size: Int) = arrayOfNulls<LivingDateBox>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(content)
        dest.writeInt(position)
        dest.writeInt(children.size)
        children.forEach {
            dest.writeParcelable(it,flags)
        }
    }
}
