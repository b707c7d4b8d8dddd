/*
 * Gson-mapped, parcelable record of one account link, whose status checks count "pending" as both
 * active and pending.
 */
package com.fenleren.android.account2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.summary.error.User
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccountLink(
    @SerializedName("id")
    private val id: Int,

    @SerializedName("status")
    val status: String,

    @SerializedName("user")
    val user: User
): Parcelable {
    /**
     * Active only for exactly "activated" or "pending"; any other status string, including null or
     * other casing, is inactive.
     */
    val isActive get() = this.status == "activated" || this.status == "pending"
    val isPending get() = this.status == "pending"
}
