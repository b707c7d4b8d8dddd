/*
 * Gson-mapped choice whose id is read from the JSON "blockId" key; every field may stay null.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class ChoiceApi(
        @SerializedName("blockId") var id: String? = null,
        @SerializedName("text") var text: String? = null,
        @SerializedName("imageUrl") var imageUrl: String? = null
)
