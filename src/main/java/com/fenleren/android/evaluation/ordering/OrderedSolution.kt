/*
 * Holds an ordered list of block ids as doubles and parcels it as a count followed by each value
 * in order.
 */
package com.fenleren.android.evaluation.ordering

import android.os.Parcel
import android.os.Parcelable

data class OrderedSolution(val elements: List<Double>): Parcelable {
    class OrderedSolutionCreator: Parcelable.Creator<OrderedSolution> {
        override fun createFromParcel(parcel: Parcel): OrderedSolution {
            return OrderedSolution(
                ArrayList<Double>().apply {
                    // The leading count sets how many doubles follow. For example, [2.0, 1.0] is
                    // written as 2, 2.0, 1.0 and read back as the same list.
                    repeat(parcel.readInt()) {
                        add(parcel.readDouble())
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<OrderedSolution?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so that the reader knows when to stop reading doubles.
        parcel.writeInt(elements.size)
        elements.forEach {
            parcel.writeDouble(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderedSolution> = OrderedSolutionCreator()
    }
}
