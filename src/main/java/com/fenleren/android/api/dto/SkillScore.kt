/*
 * Pairs a document id with its SkillScoring. It is parcelled by nesting: the long goes first, then
 * the scoring's own fields are written inline after it.
 */
package com.fenleren.android.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SkillScore(
        @SerializedName("fenlerenDocumentId") val fenlerenDocumentId: Long,
        @SerializedName("score") val score: SkillScoring
) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(fenlerenDocumentId)
        // The scoring is written inline with no type marker, so the reader must call
        // SkillScoring's creator directly at this point.
        score.writeToParcel(dest, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = SkillScoreCreator()
    }

    class SkillScoreCreator() : Parcelable.Creator<SkillScore> {

        override fun createFromParcel(source: Parcel): SkillScore {
            val fenlerenDocumentId = source.readLong()
            // Reads the nested scoring from the current parcel position, right after the long.
            val score = SkillScoring.CREATOR.createFromParcel(source)


            return SkillScore(fenlerenDocumentId, score)
        }

        override fun newArray(size: Int): Array<SkillScore?> {
            return arrayOfNulls(size)
        }
    }
}
