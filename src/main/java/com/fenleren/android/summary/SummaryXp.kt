/*
 * Carries an XP value and its variation. Gson fills them from the JSON keys "value" and
 * "variation", and they go into a parcel as one int followed by one float.
 */
package com.fenleren.android.summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SummaryXp(
    @SerializedName("value")
    val xp: Int,
    @SerializedName("variation")
    val variation: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SummaryXp> = object : Parcelable.Creator<SummaryXp> {
            // Must read the int before the float, mirroring writeToParcel.
            override fun createFromParcel(source: Parcel): SummaryXp = SummaryXp(
                source.readInt(),
                source.readFloat()
            )

            override fun newArray(size: Int): Array<SummaryXp?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run { writeInt(xp); writeFloat(variation) }
    }
}
