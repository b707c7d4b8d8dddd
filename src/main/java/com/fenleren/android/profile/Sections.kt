/*
 * Wraps a nullable list of curriculum sections read from the JSON key "sections".
 */
package com.fenleren.android.profile

import com.google.gson.annotations.SerializedName
import com.fenleren.android.curriculum.model.Section

data class Sections(

    @SerializedName("sections")
    var sections: List<Section>?
)
