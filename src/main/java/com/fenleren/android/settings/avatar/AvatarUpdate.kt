/*
 * Request body that Gson serializes as {"avatarId": 5} for avatar 5.
 */
package com.fenleren.android.settings.avatar

import com.google.gson.annotations.SerializedName

data class AvatarUpdate(@SerializedName("avatarId") private val avatarId: Int)
