/*
 * A text block with a numeric id and a dropped flag, written to a Parcel as a double, a string and
 * an int, in that order.
 */
package com.fenleren.android.evaluation.ordering

import android.os.Parcel
import android.os.Parcelable

data class OrderedElement (val blockId: Double, var text: String, var dropped: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(blockId)
        parcel.writeString(text)
        // The boolean is written as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (dropped) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderedElement> {
        /**
         * Reads the fields in the order writeToParcel wrote them; a null text string throws here.
         */
        override fun createFromParcel(parcel: Parcel): OrderedElement {
            return OrderedElement(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OrderedElement?> {
            return arrayOfNulls(size)
        }
    }
}
