/*
 * Parcels a label block that points at a resource id and carries text styling, gravity, four
 * margins, a height and child blocks. The written order is id, resourcesId, the mathjax flag,
 * position, child count, children, style, gravity, left, top, right and bottom margins, height;
 * createFromParcel reads back positionally in exactly that order, so adding or moving a field
 * means changing both methods.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class StyledLabel(
        override val id: Long,
        val resourcesId: Int,
        val containsMathjax: Boolean,
        override val position: Int,
        override val children: List<Block>,
        val textStyle: Int,
        val textGravity: Int,
        val textMarginLeft: Int = 0,
        val textMarginTop: Int = 0,
        val textMarginRight: Int = 0,
        val textMarginBottom: Int = 0,
        val height: Int = -1) : Block(id, position), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(resourcesId)
        // Booleans travel as an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (containsMathjax) 1 else 0)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        for (child in children)
            parcel.writeParcelable(child, flags)
        parcel.writeInt(textStyle)
        parcel.writeInt(textGravity)
        parcel.writeInt(textMarginLeft)
        parcel.writeInt(textMarginTop)
        parcel.writeInt(textMarginRight)
        parcel.writeInt(textMarginBottom)
        parcel.writeInt(height)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StyledLabel> = StyledLabelCreator()
    }

    class StyledLabelCreator : Parcelable.Creator<StyledLabel> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StyledLabel {
            return StyledLabel(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    List(parcel.readInt()) { parcel.readParcelable<Block>(StyledLabel::class.java.classLoader) } as List<Block>,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<StyledLabel?> {
            return arrayOfNulls(size)
        }

    }
}
