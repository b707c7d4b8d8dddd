/*
 * Holds the expected order as a list of strings and carries it through a Parcel. CREATOR rebuilds
 * the solution from the same string list that writeToParcel writes.
 */
package com.fenleren.android.evaluation.sorting

import android.os.Parcel
import android.os.Parcelable

data class SortingSolution(var text: List<String>): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortingSolution> = object : Parcelable.Creator<SortingSolution> {
            override fun createFromParcel(parcel: Parcel) = SortingSolution(parcel.createStringArrayList()!!)
            override fun newArray(size: Int): Array<SortingSolution?> = arrayOfNulls(size)
        }
    }
}
