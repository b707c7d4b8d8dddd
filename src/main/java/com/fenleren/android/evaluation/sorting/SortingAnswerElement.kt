/*
 * A parcelable answer slot: the text the learner placed plus whether it has been corrected,
 * written as the text followed by the boolean as an int 1 or 0.
 */
package com.fenleren.android.evaluation.sorting

import android.os.Parcel
import android.os.Parcelable

class SortingAnswerElement(var text: String, var isCorrected: Boolean = false) : Parcelable {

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
        parcel.writeInt(if (isCorrected) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortingAnswerElement) return false

        if (text != other.text) return false
        if (isCorrected != other.isCorrected) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash adds 1 when corrected, so the same text corrected and uncorrected hashes
        // differently, in line with equals comparing both fields.
        return 31 * text.hashCode() + if (isCorrected) 1 else 0
    }

    override fun toString(): String {
        return "SortingAnswerElement(text=$text, isCorrected=$isCorrected)"
    }

    companion object CREATOR : Parcelable.Creator<SortingAnswerElement> {
        override fun createFromParcel(parcel: Parcel): SortingAnswerElement {
            return SortingAnswerElement(parcel)
        }

        override fun newArray(size: Int): Array<SortingAnswerElement?> {
            return arrayOfNulls(size)
        }
    }
}
