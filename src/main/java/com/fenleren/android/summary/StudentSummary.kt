/*
 * Holds a student's worked times, XP and visited documents. Gson maps it from JSON keys, and
 * Android components pass it around as a Parcelable. Each part is written to and read from the
 * parcel by its own code.
 */
package com.fenleren.android.summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudentSummary(
    @SerializedName("workedTimes")
    val workedTimes: WorkedTimes,
    @SerializedName("xp")
    val summaryXp: SummaryXp,
    @SerializedName("visitedDocuments")
    val visitedDocuments: VisitedDocuments
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudentSummary> = object : Parcelable.Creator<StudentSummary> {
            // Reads the parts in the same order that writeToParcel writes them, so any change to
            // one order must be made in the other too.
            override fun createFromParcel(source: Parcel): StudentSummary = StudentSummary(
                WorkedTimes.CREATOR.createFromParcel(source),
                SummaryXp.CREATOR.createFromParcel(source),
                VisitedDocuments.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<StudentSummary?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run { workedTimes.writeToParcel(dest,0); summaryXp.writeToParcel(dest,0); visitedDocuments.writeToParcel(dest,0) }
    }
}
