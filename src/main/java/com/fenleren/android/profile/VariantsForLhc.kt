/*
 * Groups five optional section lists, each parsed from its own modal key; a missing key leaves
 * that property null.
 */
package com.fenleren.android.profile

import com.google.gson.annotations.SerializedName

data class VariantsForLhc(

    @SerializedName("languagesModal")
    var languagesModal: Sections?,
    @SerializedName("explorationCoursesModal")
    var explorationCoursesModal: Sections?,
    @SerializedName("optionsModal")
    var optionsModal: Sections?,
    @SerializedName("specializationsModal")
    var specializationsModal: Sections?,
    @SerializedName("additionalCoursesModal")
    var additionalCoursesModal: Sections?
)
