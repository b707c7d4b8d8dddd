/*
 * Holds a user's rank as Gson reads it from the JSON field rank.
 */
package com.fenleren.android.ranking

import com.google.gson.annotations.SerializedName

data class Ranking(@SerializedName("rank") val rank: Long)
