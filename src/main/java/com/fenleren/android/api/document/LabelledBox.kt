/*
 * Parcels a box block with a label drawable id, an emoticon resource id and child blocks.
 * writeToParcel writes id, label, emoticon, position, the child count and each child, and CREATOR
 * reads that same sequence, so the label and emoticon ints are told apart only by their order.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class LabelledBox(
        override val id: Long,
        @DrawableRes val labelResource: Int,
        @ColorRes val emoticon: Int,
        override val position: Int,
        override val children: List<Block>
) : Block(id, position) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LabelledBox> {
            override fun createFromParcel(parcel: Parcel) = LabelledBox(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    arrayListOf<Block>().apply {
                        // Each child record names its own class, so nested blocks of other Block
                        // types are rebuilt with their own CREATOR.
                        repeat(parcel.readInt(),{
                            add(parcel.readParcelable<Block>(LabelledBox::class.java.classLoader)!!)
                        })
                    })
            override fun newArray(size: Int) = arrayOfNulls<LabelledBox>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(labelResource)
        dest.writeInt(emoticon)
        dest.writeInt(position)
        dest.writeInt(children.size)
        children.forEach {
            dest.writeParcelable(it,flags)
        }
    }
}
