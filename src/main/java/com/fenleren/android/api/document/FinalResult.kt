/*
 * Parcelable block wrapping child blocks. A Parcel holds its id, position, child count and each
 * child in turn.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class FinalResult(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>): Block(id, position, children), Parcelable {

    /**
     * Private, so a FinalResult is built from a Parcel only through CREATOR.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            ArrayList<Block>().apply {
                val size = source.readInt()
                // A Parcel written with count 3 yields three readParcelable calls here. A count
                // that disagrees with the written children would read past them or stop short.
                repeat(size) { add(source.readParcelable(FinalResult::class.java.classLoader)) }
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
        val CREATOR: Parcelable.Creator<FinalResult> = object : Parcelable.Creator<FinalResult> {
            override fun createFromParcel(source: Parcel): FinalResult = FinalResult(source)
            override fun newArray(size: Int): Array<FinalResult?> = arrayOfNulls(size)
        }
    }
}
