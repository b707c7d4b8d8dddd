/*
 * Holds the expected answers of an input exercise, one string per input, and parcels them as a
 * single string list.
 */
package com.fenleren.android.evaluation.exercise

import android.os.Parcel
import android.os.Parcelable

/**
 * A list of problem's solutions
 *
 * @property inputs a list of solutions
 */
data class InputSolution(var inputs: List<String>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(inputs)
    }

    companion object CREATOR: Parcelable.Creator<InputSolution> {
        override fun createFromParcel(source: Parcel): InputSolution {
            // inputs is non-null, so a parcel written by writeToParcel always holds a list here.
            return InputSolution(source.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<InputSolution?> {
            return arrayOfNulls(size)
        }
    }
}
