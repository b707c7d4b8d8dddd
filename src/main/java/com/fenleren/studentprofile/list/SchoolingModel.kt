/*
 * One list row: a profile with the school year and level the interactor matched to it.
 */
package com.fenleren.studentprofile.list

import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

data class SchoolingModel(
    val schoolYear: SchoolYear,
    val level: Level,
    val studentProfile: StudentProfile
)
