/*
 * Links a level id to its navigation school year, an optional school year id and an optional list
 * of available school year ids, as Gson reads them. Equality and hashing handle both nullable
 * fields, with null hashing as 0. In the parcel each nullable field carries a presence int, so
 * null survives the round trip and stays distinct from an empty list.
 */
package com.fenleren.android.curriculum.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Suppress("NAME_SHADOWING")
class SchoolYearLevel(
        @SerializedName("levelId")
        val levelId: Int,

        @SerializedName("navigationSchoolYearId")
        val navigationSchoolYearId: Int,

        @SerializedName("schoolYearId")
        val schoolYearId: Int?,

        @SerializedName("availableSchoolYearIds")
        val availableSchoolYearIds: List<Int>?): Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean  = this === other || (other is SchoolYearLevel &&
            levelId == other.levelId &&
            navigationSchoolYearId == other.navigationSchoolYearId &&
            schoolYearId == other.schoolYearId &&
            availableSchoolYearIds == other.availableSchoolYearIds)

    override fun hashCode(): Int = levelId.hashCode().let {
        (it * 31 + navigationSchoolYearId).let {
            (it * 31 + (schoolYearId?.hashCode() ?: 0)).let {
                (it * 31 + (availableSchoolYearIds?.hashCode() ?: 0))
            }
        }
    }

    override fun toString(): String = "SchoolyearLevel(levelId=$levelId, navigationSchoolYearId=$navigationSchoolYearId, schoolYearId=$schoolYearId, availableSchoolYearIds=$availableSchoolYearIds)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(levelId)
        dest.writeInt(navigationSchoolYearId)
        // A 1 is followed by the value while a 0 stands alone, which tells the reader whether to
        // consume another int.
        if (schoolYearId != null) {
            dest.writeInt(1)
            dest.writeInt(schoolYearId)
        }
        else dest.writeInt(0)

        // Example: schoolYearId null and availableSchoolYearIds [4, 7] give levelId,
        // navigationSchoolYearId, 0, 1, 2, 4, 7, while an empty list gives 1, 0 and comes back
        // empty rather than null.
        if (availableSchoolYearIds != null) {
            dest.writeInt(1)
            dest.writeInt(availableSchoolYearIds.size)
            availableSchoolYearIds.forEach { integer -> dest.writeInt(integer) }
        }
        else dest.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR  = SchoolYearLevelCreator()
    }

    @Suppress("UNUSED")
    class SchoolYearLevelCreator : Parcelable.Creator<SchoolYearLevel> {
        override fun createFromParcel(source: Parcel): SchoolYearLevel {
            val levelId = source.readInt()
            val navigationSchoolYearId = source.readInt()
            var schoolYearId: Int? = null

            // Reads mirror the writes one int at a time, and each flag decides whether the ints
            // after it belong to this field.
            if (source.readInt() != 0)
                schoolYearId = source.readInt()
            var availableSchoolYearIds :ArrayList<Int>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                availableSchoolYearIds = ArrayList<Int>(size)
                for (i in 0 until size) {
                    availableSchoolYearIds.add(source.readInt())
                }
            }

            return SchoolYearLevel(levelId, navigationSchoolYearId, schoolYearId, availableSchoolYearIds)
        }

        override fun newArray(size: Int): Array<SchoolYearLevel?> {
            return arrayOfNulls(size)
        }
    }

}
