/*
 * Parcels a question's text as an id, a position and an ordered list of child blocks. The creator
 * reads fields in the order writeToParcel wrote them: id, position, child count, then that many
 * children.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class QuestionText(
    override val id: Long,
    override val position: Int,
    override val children: List<Block>
) : Block(id, position, children), Parcelable {
    companion object { @JvmField val CREATOR = QuestionTextCreator() }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        children.forEach { parcel.writeParcelable(it, flags) }
    }

    class QuestionTextCreator : Parcelable.Creator<QuestionText> {
        /**
         * readParcelable yields nullable Blocks, so the mapped list is cast unchecked to
         * List<Block>.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = QuestionText(
            parcel.readLong(),
            parcel.readInt(),
            (0 until parcel.readInt()).map { parcel.readParcelable<Block>(QuestionText::class.java.classLoader) } as List<Block>
        )

        override fun newArray(size: Int) = arrayOfNulls<QuestionText>(size)
    }
}
