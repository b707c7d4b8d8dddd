/*
 * Gson-mapped, parcelable school record in which every field except id is declared nullable.
 */
package com.fenleren.android.classes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * mention is private, so it is parsed and parcelled with the rest but cannot be read from outside
 * the class.
 */
@Parcelize
data class School (
    @SerializedName("id")
    val id: Long,
    @SerializedName("denomination")
    val demonimation: String?,
    @SerializedName("patronym")
    val patronym: String?,
    @SerializedName("locality")
    val locality: String?,
    @SerializedName("codePostal")
    val codePostal: String?,
    @SerializedName("lieuDit")
    val lieuDit: String?,
    @SerializedName("mention")
    private val mention: String?,
    @SerializedName("address")
    val address: String?
) : Parcelable
