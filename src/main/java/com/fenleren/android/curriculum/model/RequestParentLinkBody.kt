/*
 * Request body carrying one email for a parent-link request via Gson.
 */
package com.fenleren.android.curriculum.model

import com.google.gson.annotations.SerializedName

data class RequestParentLinkBody(@SerializedName("email") private val email: String)
