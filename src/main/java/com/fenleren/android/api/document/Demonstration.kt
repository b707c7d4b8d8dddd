/*
 * Block holding child blocks. It and each nested child are flattened into one Parcel and rebuilt
 * through CREATOR.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Demonstration(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>): Block(id, position, children), Parcelable {

    /**
     * Mirrors writeToParcel's layout. Each child is read back as whatever Block subclass was
     * recorded when it was written.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            ArrayList<Block>().apply {
                val size = source.readInt()
                // This class loader must be able to load every Block subclass that may appear as a
                // child.
                repeat(size) { add(source.readParcelable(Demonstration::class.java.classLoader)) }
            }
    )

    override fun describeContents() = 0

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
        val CREATOR: Parcelable.Creator<Demonstration> = object : Parcelable.Creator<Demonstration> {
            override fun createFromParcel(source: Parcel): Demonstration = Demonstration(source)
            override fun newArray(size: Int): Array<Demonstration?> = arrayOfNulls(size)
        }
    }
}
