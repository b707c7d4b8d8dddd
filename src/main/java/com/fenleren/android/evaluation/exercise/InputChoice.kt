package com.fenleren.android.evaluation.exercise

import android.os.Parcel
import android.os.Parcelable

/**
 * A part of the answer
 *
 * @property text the body of the part
 * @property placeholder the placeholder string
 * @property choices a list of possible choices
 */
data class InputChoice(val text: String, val placeholder: String?, val choices: List<String>?) : Parcelable {
    fun hasChoices() : Boolean {
        // A null or empty list both mean the part has no choices.
        return choices?.isNotEmpty() == true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(placeholder)
        dest.writeStringList(choices)
    }

    companion object CREATOR: Parcelable.Creator<InputChoice> {
        override fun createFromParcel(source: Parcel): InputChoice {
            // Field order must match writeToParcel; text is never null when written, so the
            // non-null assertion holds.
            return InputChoice(source.readString()!!, source.readString(), source.createStringArrayList())
        }

        override fun newArray(size: Int): Array<InputChoice?> {
            return arrayOfNulls(size)
        }
    }
}
