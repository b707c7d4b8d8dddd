/*
 * Block holding an ordered list of child blocks, copied into and out of a Parcel together with its
 * own id and position.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class EnonceText(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>): Block(id, position, children), Parcelable {

    /**
     * Children come back in an ArrayList in the order they were written, so their list order
     * survives the round trip.
     */
    private constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            ArrayList<Block>().apply {
                val size = source.readInt()
                repeat(size) { add(source.readParcelable(EnonceText::class.java.classLoader)) }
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
        /**
         * Android finds CREATOR by this static field name when a parent block reads an EnonceText
         * child.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EnonceText> = object : Parcelable.Creator<EnonceText> {
            override fun createFromParcel(source: Parcel): EnonceText = EnonceText(source)
            override fun newArray(size: Int): Array<EnonceText?> = arrayOfNulls(size)
        }
    }
}
