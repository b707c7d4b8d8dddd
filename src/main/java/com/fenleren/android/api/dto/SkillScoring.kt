/*
 * Score of one user on one skill, with an optional Float value and an Int grade. Because a Parcel
 * has no native null float, the value is preceded by a presence int.
 */
package com.fenleren.android.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SkillScoring(
        @SerializedName("skillId") val skillId: Int,
        @SerializedName("userId") val userId: Int,
        @SerializedName("value") val value: Float?,
        @SerializedName("grade") val grade: Int
) : Parcelable, Serializable {

    /**
     * For value 2.5 the parcel holds skillId, userId, 1, 2.5, grade; for a null value it holds
     * skillId, userId, 0, grade.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(skillId)
        dest.writeInt(userId)

        // presence flag first, then the value
        if (value != null) {
            dest.writeInt(1)
            dest.writeFloat(value)
        } else {
            dest.writeInt(0)
        }


        dest.writeInt(grade)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = SkillScoringCreator()
    }

    class SkillScoringCreator() : Parcelable.Creator<SkillScoring> {

        override fun createFromParcel(source: Parcel): SkillScoring {
            val skillId = source.readInt()
            val userId = source.readInt()
            var value: Float? = null
            // Any nonzero flag means a float follows; after a 0 nothing was written, so reading a
            // float here would misread grade.
            if (source.readInt() != 0) {
                value = source.readFloat()
            }

            // Must be read last, after the optional float, to match the write order.
            val grade = source.readInt()

            return SkillScoring(skillId, userId, value, grade)
        }

        override fun newArray(size: Int): Array<SkillScoring?> {
            return arrayOfNulls(size)
        }
    }

}
