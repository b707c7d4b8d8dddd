package com.fenleren.android.profile

import com.google.gson.annotations.SerializedName

/**
 * Class that holds the minimum data needed by the app for the student's private information.
 */
data class MinimumStudentProfile(

    /** The current school year of the student */
    @SerializedName("schoolYear")
    val schoolYear: String,

    /** The current (scholar) level of the student */
    @SerializedName("level")
    val level: Int
)
