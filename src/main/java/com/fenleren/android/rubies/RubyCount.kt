/*
 * Gson maps the JSON field rubyCount of a wallet response into this class.
 */
package com.fenleren.android.rubies

import com.google.gson.annotations.SerializedName

data class RubyCount(
        @SerializedName("rubyCount")
        val rubyCount: Int
)
