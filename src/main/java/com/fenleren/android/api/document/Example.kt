/*
 * Block with nested child blocks that it parcels recursively: first a count, then one
 * writeParcelable per child.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Example(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>): Block(id, position, children), Parcelable {

    /**
     * Field order here must match writeToParcel, so adding a field means changing both in step.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            ArrayList<Block>().apply {
                val size = source.readInt()
                repeat(size) { add(source.readParcelable(Example::class.java.classLoader)) }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        // Each child writes its own class name and fields, so mixed Block types can sit in one
        // list and be read back as their own types.
        children.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Example> = object : Parcelable.Creator<Example> {
            override fun createFromParcel(source: Parcel): Example = Example(source)
            override fun newArray(size: Int): Array<Example?> = arrayOfNulls(size)
        }
    }
}
