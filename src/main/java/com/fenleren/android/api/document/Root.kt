/*
 * Parcels the top of a block tree, made of an id and its child blocks, with the position fixed at
 * 1.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class Root(
    override val id: Long,
    override val children: List<Block>
) : Block(id, 1, children), Parcelable {
    companion object { @JvmField val CREATOR = RootCreator() }

    override fun describeContents() = 0
    /**
     * Position is not written because the constructor always passes 1 to Block, so the parcel
     * holds only the id, the child count and the children.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(children.size)
        children.forEach { parcel.writeParcelable(it, flags) }
    }

    class RootCreator : Parcelable.Creator<Root> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = Root(
            parcel.readLong(),
            (0 until parcel.readInt()).map { parcel.readParcelable<Block>(Root::class.java.classLoader) } as List<Block>
        )

        override fun newArray(size: Int) = arrayOfNulls<Root>(size)
    }
}
