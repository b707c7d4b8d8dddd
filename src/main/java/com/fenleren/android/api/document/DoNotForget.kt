/*
 * Parcelable block grouping child blocks. writeToParcel emits id, position, count and children,
 * and the private constructor reads them back in that order.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class DoNotForget(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>): Block(id, position, children), Parcelable {

    /**
     * The rebuilt children get no parent link, so call attachChildren after unparcelling if parent
     * is needed.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            ArrayList<Block>().apply {
                val size = source.readInt()
                repeat(size) { add(source.readParcelable(DoNotForget::class.java.classLoader)) }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        // Writing the size first lets the reader loop exactly that many times. For example, two
        // children give count 2 followed by two nested parcels.
        parcel.writeInt(children.size)
        children.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoNotForget> = object : Parcelable.Creator<DoNotForget> {
            override fun createFromParcel(source: Parcel): DoNotForget = DoNotForget(source)
            override fun newArray(size: Int): Array<DoNotForget?> = arrayOfNulls(size)
        }
    }
}
