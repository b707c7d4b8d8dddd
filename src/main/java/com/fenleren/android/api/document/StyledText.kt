/*
 * Parcels a text block with inline content, a mathjax flag, child blocks and the same style,
 * gravity, margin and height fields as the label block, but with the content string in the second
 * slot. Write and read order must match field by field: id, content, flag, position, child count,
 * children, style, gravity, four margins, height.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class StyledText(
        override val id: Long,
        val content: String,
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
        // content is non-null, so the string written here is always present and the reader's !!
        // holds for parcels made by this method.
        parcel.writeString(content)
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
        @JvmField val CREATOR: Parcelable.Creator<StyledText> = StyledTextCreator()
    }

    class StyledTextCreator : Parcelable.Creator<StyledText> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StyledText {
            return StyledText(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    List(parcel.readInt()) { parcel.readParcelable<Block>(StyledText::class.java.classLoader) } as List<Block>,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<StyledText?> {
            return arrayOfNulls(size)
        }

    }
}
