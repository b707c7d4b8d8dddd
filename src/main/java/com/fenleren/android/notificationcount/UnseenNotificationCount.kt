/*
 * Gson model holding the unseen notification count, zero when the key is absent.
 */
package com.fenleren.android.notificationcount

import com.google.gson.annotations.SerializedName

data class UnseenNotificationCount(@SerializedName("unseenCount") private var unseenCount: Int = 0) {
    fun getUnseenCount(): Int {
        return unseenCount
    }
}
