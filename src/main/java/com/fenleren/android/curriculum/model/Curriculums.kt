package com.fenleren.android.curriculum.model

import com.google.gson.annotations.SerializedName

/**
 * The list is null when the JSON has no curriculums key.
 */
data class Curriculums(@SerializedName("curriculums") private var curriculums: List<CurriculumByLevel>? = null) {
    fun getCurriculums(): List<CurriculumByLevel>? {
        return curriculums
    }
}
