package com.fenleren.android.network.course

import com.google.gson.annotations.SerializedName

/**
 * The id is a Long while the other keys are Int, which matches FenlerenCourse.levelHasCourseId.
 */
data class LevelHasCourse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("levelId")
    val levelId: Int,
    @SerializedName("courseId")
    val courseId: Int,
    @SerializedName("teachingId")
    val teachingId: Int,
    @SerializedName("schoolYearId")
    val schoolYearId: Int
)
