/*
 * Gson response body holding the integer from the JSON field "experience".
 */
package com.fenleren.android.userstats

import com.google.gson.annotations.SerializedName

data class UserExperience(@SerializedName("experience") val experience : Int)
