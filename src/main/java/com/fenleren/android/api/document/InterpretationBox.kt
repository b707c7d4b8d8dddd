/*
 * Parcels a box block holding a label drawable, an emoticon drawable, a text content string and
 * child blocks. writeToParcel emits id, label, emoticon, content, position, the child count and
 * each child, and CREATOR consumes them in the same sequence, so any new field must be added at
 * the same point on both sides.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class InterpretationBox(
        override val id: Long,
        @DrawableRes val labelResource: Int,
        @DrawableRes val emoticon: Int,
        val content: String,
        override val position: Int,
        override val children: List<Block>
) : Block(id, position) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InterpretationBox> {
            override fun createFromParcel(parcel: Parcel) = InterpretationBox(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    arrayListOf<Block>().apply {
                        repeat(parcel.readInt(),{
                            add(parcel.readParcelable<Block>(InterpretationBox::class.java.classLoader)!!)
                        })
                    })
            override fun newArray(size: Int) = arrayOfNulls<InterpretationBox>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(labelResource)
        dest.writeInt(emoticon)
        dest.writeString(content)
        dest.writeInt(position)
        dest.writeInt(children.size)
        children.forEach {
            dest.writeParcelable(it,flags)
        }
    }
}
