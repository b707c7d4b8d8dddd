/*
 * Carries an id, a position and child blocks through an Android Parcel; it holds no fields beyond
 * those it passes to the block base. writeToParcel emits id, position, child count and children,
 * and createFromParcel must consume them in that order.
 */
package com.fenleren.android.api.document

import android.os.Parcel
import android.os.Parcelable

data class TimeBox(
        override val id: Long,
        override val position: Int,
        override val children: List<Block>) : Block(id, position, children), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(position)
        parcel.writeInt(children.size)
        for (child in children)
            parcel.writeParcelable(child, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TimeBox> = TimeBoxCreator()
    }

    class TimeBoxCreator : Parcelable.Creator<TimeBox> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TimeBox {
            return TimeBox(
                    parcel.readLong(),
                    parcel.readInt(),
                    List(parcel.readInt()) { parcel.readParcelable<Block>(TimeBox::class.java.classLoader) } as List<Block>
            )
        }

        override fun newArray(size: Int): Array<TimeBox?> {
            return arrayOfNulls(size)
        }

    }
}
