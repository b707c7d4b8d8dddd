/*
 * One block in an ordering answer, made of its text, a numeric block id and a flag showing whether
 * it has been corrected. The text and the flag can change, while blockId stays fixed. It parcels
 * these three fields in this order.
 */
package com.fenleren.android.evaluation.ordering

import android.os.Parcel
import android.os.Parcelable

data class OrderingAnswerElement(var text: String, val blockId: Double, var isCorrected: Boolean = false): Parcelable {

    class OrderingAnswerElementCreator: Parcelable.Creator<OrderingAnswerElement> {
        override fun createFromParcel(parcel: Parcel): OrderingAnswerElement {
            return OrderingAnswerElement(
                text = parcel.readString()!!,
                blockId = parcel.readDouble(),
                isCorrected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderingAnswerElement?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeDouble(blockId)
        // The boolean is written as 1 or 0, and the creator reads any non-zero value as true.
        parcel.writeInt(if (isCorrected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderingAnswerElement> = OrderingAnswerElementCreator()
    }
}
