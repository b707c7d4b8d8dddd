/*
 * Parcels a label block with a color resource id, a drawable resource id and child blocks. The
 * layout is id, color, label drawable, position, child count and then each child, written by
 * writeToParcel and read back by CREATOR in the same order.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class Label(
        override val id: Long,
        @ColorRes val colorResource: Int,
        @DrawableRes val labelResource: Int,
        override val position: Int,
        override val children: List<Block>
) : Block(id, position, children) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel) = Label(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    arrayListOf<Block>().apply {
                        // repeat runs once per stored child, so a Label written with three
                        // children reads exactly three records back and leaves the parcel
                        // positioned after them.
                        repeat(parcel.readInt(),{
                            add(parcel.readParcelable<Block>(Label::class.java.classLoader)!!)
                        })
                    })
            override fun newArray(size: Int) = arrayOfNulls<Label>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(colorResource)
        dest.writeInt(labelResource)
        dest.writeInt(position)
        dest.writeInt(children.size)
        children.forEach {
            dest.writeParcelable(it,flags)
        }
    }
}
