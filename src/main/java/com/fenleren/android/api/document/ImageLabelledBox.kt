/*
 * Parcels a box block with label and image drawable resource ids and a list of child blocks.
 * Fields go out as id, label, image, position, child count and then each child, and CREATOR reads
 * them in that exact order, so reordering either side would feed one field's int into another.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class ImageLabelledBox(
        override val id: Long,
        @DrawableRes val labelResource: Int,
        @DrawableRes val imageResource: Int,
        override val position: Int,
        override val children: List<Block>
) : Block(id, position) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageLabelledBox> {
            override fun createFromParcel(parcel: Parcel) = ImageLabelledBox(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    arrayListOf<Block>().apply {
                        repeat(parcel.readInt(),{
                            // writeParcelable records each child's class, so nested blocks of any
                            // Block subtype are rebuilt by their own CREATOR, and !! throws if a
                            // null was stored.
                            add(parcel.readParcelable<Block>(ImageLabelledBox::class.java.classLoader)!!)
                        })
                    })
            override fun newArray(size: Int) = arrayOfNulls<ImageLabelledBox>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(labelResource)
        dest.writeInt(imageResource)
        dest.writeInt(position)
        dest.writeInt(children.size)
        children.forEach {
            dest.writeParcelable(it,flags)
        }
    }
}
