/*
 * Gson model pairing a level id with its sections; both fall back to defaults when absent.
 */
package com.fenleren.android.curriculum.model

import com.google.gson.annotations.SerializedName

data class CurriculumByLevel(@SerializedName("levelId") var levelId: Int = 0,
                             @SerializedName("sections") var sections: List<Section>? = null) {

}
