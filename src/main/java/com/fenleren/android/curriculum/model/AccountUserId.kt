/*
 * Gson-serialized wrapper for one target user id, with its own string form.
 */
package com.fenleren.android.curriculum.model

import com.google.gson.annotations.SerializedName

data class AccountUserId(@SerializedName("targetUserId") private var targetUserId: Int) {
    override fun toString(): String {
        return "AcountUserId(targetUserId=$targetUserId)"
    }
}
