/*
 * Holds the school year chosen for each level as one list from JSON, which defaults to empty when
 * built without an argument; equality and hashing delegate to that list.
 */
package com.fenleren.android.curriculum.model2

import com.google.gson.annotations.SerializedName

class SchoolYearLevels(
        @SerializedName("schoolYearPerLevel")
        val schoolYearPerLevel: List<SchoolYearLevel> = emptyList())
{

    override fun equals(other: Any?): Boolean = this === other || (other is SchoolYearLevels && schoolYearPerLevel == other.schoolYearPerLevel)
    override fun hashCode(): Int = schoolYearPerLevel.hashCode()
    override fun toString(): String = "SchoolyearLevels(schoolYearPerLevel=$schoolYearPerLevel)"
}
