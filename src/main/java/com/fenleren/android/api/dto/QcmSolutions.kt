/*
 * Holds a map from choice key to a true/false flag, which Gson fills from the "choices" field and
 * which travels between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one layout: a count, then for each entry a string key and an int
 * flag.
 */
package com.fenleren.android.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QcmSolutions(
    @SerializedName("choices")
    val choices: Map<String, Boolean>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the reader knows how many key/flag pairs follow, and an empty map
        // writes only 0.
        parcel.writeInt(choices.size)
        choices.forEach { entry ->
            parcel.writeString(entry.key)
            parcel.writeInt(when (entry.value) {
                true -> 1
                false -> 0
            })
        }
    }

    companion object CREATOR : Parcelable.Creator<QcmSolutions> {
        override fun createFromParcel(parcel: Parcel): QcmSolutions {
            val size = parcel.readInt()
            // LinkedHashMap keeps entries in the order they were written.
            val choices = LinkedHashMap<String, Boolean>(size)
            for (i in 0 until size) {
                // Any nonzero int reads back as true, so the 1 written for true becomes true and 0
                // becomes false.
                choices[parcel.readString()!!] = parcel.readInt() != 0
            }
            return QcmSolutions(choices)
        }

        override fun newArray(size: Int): Array<QcmSolutions?> {
            return arrayOfNulls(size)
        }
    }
}
