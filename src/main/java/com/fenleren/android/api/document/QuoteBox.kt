/*
 * Parcels a quote box holding nested child blocks, each written with writeParcelable so any
 * Parcelable Block subtype can nest inside. For two children the parcel holds id, position, the
 * int 2, then both child parcelables.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class QuoteBox(
    override val id: Long,
    override val position: Int,
    override val children: List<Block>
) : Block(id, position, children), Parcelable {
    companion object { @JvmField val CREATOR = QuoteBoxCreator() }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        children.forEach { parcel.writeParcelable(it, flags) }
    }

    class QuoteBoxCreator : Parcelable.Creator<QuoteBox> {
        /**
         * The QuoteBox class loader is handed to readParcelable so each child's concrete class can
         * be loaded when it is read back.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = QuoteBox(
            parcel.readLong(),
            parcel.readInt(),
            (0 until parcel.readInt()).map { parcel.readParcelable<Block>(QuoteBox::class.java.classLoader) } as List<Block>
        )

        override fun newArray(size: Int) = arrayOfNulls<QuoteBox>(size)
    }
}
