/*
 * Container block that parcels itself with its child blocks nested inside, so a whole subtree
 * travels as one Parcel.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Box(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>): Block(id, position, children), Parcelable {

    /**
     * Reads in the order writeToParcel writes: id, position, child count, then each child. Parent
     * links stay null until attachChildren runs.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            ArrayList<Block>().apply {
                val size = source.readInt()
                repeat(size) { add(source.readParcelable(Box::class.java.classLoader)) }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        // An empty list writes only a 0 count, so the reader adds no children.
        parcel.writeInt(children.size)
        children.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Box> = object : Parcelable.Creator<Box> {
            override fun createFromParcel(source: Parcel): Box = Box(source)
            override fun newArray(size: Int): Array<Box?> = arrayOfNulls(size)
        }
    }
}
