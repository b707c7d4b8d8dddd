/*
 * Gson wrapper holding the list of per-level curricula, null when absent.
 */
package com.fenleren.android.curriculum.model

import com.google.gson.annotations.SerializedName

data class Curriculums(@SerializedName("curriculums") var curriculums: List<CurriculumByLevel>? = null) {
}
