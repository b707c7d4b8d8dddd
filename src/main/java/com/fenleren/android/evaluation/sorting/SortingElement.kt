/*
 * A parcelable sortable item: its text plus whether it has been dropped, written as the text
 * followed by the boolean as an int 1 or 0.
 */
package com.fenleren.android.evaluation.sorting

import android.os.Parcel
import android.os.Parcelable

class SortingElement(var text: String, var dropped: Boolean = false) : Parcelable {

    /**
     * Reads the text then the flag in write order; any nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(if (dropped) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortingElement) return false

        if (text != other.text) return false
        if (dropped != other.dropped) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash adds 1 when dropped, so the same text dropped and not dropped hashes differently,
        // matching equals over both fields.
        return 31 * text.hashCode() + if (dropped) 1 else 0
    }

    override fun toString(): String {
        return "SortingElement(text=$text, dropped=$dropped)"
    }

    companion object CREATOR : Parcelable.Creator<SortingElement> {
        override fun createFromParcel(parcel: Parcel): SortingElement {
            return SortingElement(parcel)
        }

        override fun newArray(size: Int): Array<SortingElement?> {
            return arrayOfNulls(size)
        }
    }
}
