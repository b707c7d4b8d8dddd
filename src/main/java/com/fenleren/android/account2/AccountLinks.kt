/*
 * Gson-mapped, parcelable wrapper holding the account links read from the "links" key.
 */
package com.fenleren.android.account2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccountLinks (
    @SerializedName("links")
    val links: List<AccountLink>
) : Parcelable
