/*
 * Gson-mapped target with a Long blockId defaulting to 0 and nullable title.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class DropZone(
	@SerializedName("blockId") var blockId: Long = 0,
	@SerializedName("title") var title: String? = null
)
