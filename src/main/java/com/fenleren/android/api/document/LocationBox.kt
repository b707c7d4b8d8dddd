/*
 * Parcels a block of text content with nested child blocks. The serialized order is id, content,
 * position, child count and then one parcelable record per child, and CREATOR mirrors it, so
 * changing one side alone would misread every later field.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class LocationBox(
        override val id: Long,
        val content: String,
        override val position: Int,
        override val children: List<Block>

) : Block(id, position, children) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationBox> {
            override fun createFromParcel(parcel: Parcel) = LocationBox(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    arrayListOf<Block>().apply {
                        repeat(parcel.readInt(),{
                            add(parcel.readParcelable<Block>(LocationBox::class.java.classLoader)!!)
                        })
                    })
            override fun newArray(size: Int) = arrayOfNulls<LocationBox>(size)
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
