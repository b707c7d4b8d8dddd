/*
 * Gson-mapped item with a Long blockId defaulting to 0, plus optional text and image URL.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class Element(

	@SerializedName("blockId") var blockId: Long = 0,
	@SerializedName("text") var text: String? = null,
	@SerializedName("imageUrl") var imageUrl: String? = null
)
