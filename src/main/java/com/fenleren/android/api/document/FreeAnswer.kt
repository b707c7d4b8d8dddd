/*
 * Block with child blocks that writes itself and its children into a Parcel and reads them back.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class FreeAnswer(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>): Block(id, position, children), Parcelable {

    /**
     * Reads id, position and child count in the order writeToParcel wrote them, then one nested
     * Parcelable per child.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            ArrayList<Block>().apply {
                val size = source.readInt()
                // Parent links on the children read here are left null.
                repeat(size) { add(source.readParcelable(FreeAnswer::class.java.classLoader)) }
            }
    )

    override fun describeContents() = 0

    /**
     * The same flags are passed to every child, so nested writes get the same hint as this block.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        children.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeAnswer> = object : Parcelable.Creator<FreeAnswer> {
            override fun createFromParcel(source: Parcel): FreeAnswer = FreeAnswer(source)
            override fun newArray(size: Int): Array<FreeAnswer?> = arrayOfNulls(size)
        }
    }
}
