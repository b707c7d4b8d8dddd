/*
 * Holds one school returned by a search, read by Gson from the annotated JSON keys and parcelled
 * between Android components.
 */
package com.fenleren.android.myschool.joinschoolquest.contract

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SchoolEntity(@SerializedName("denomination") val denomination: String,
                        @SerializedName("patronym") val patronym: String,
                        @SerializedName("adress") val adress: String,
                        @SerializedName("postCode") val postCode: String,
                        @SerializedName("lieuDit") val lieuDit: String,
                        @SerializedName("locality") val locality: String,
                        @SerializedName("id") val id: Long) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Six strings then a long; createFromParcel reads the same order, and since the strings share
     * a type, swapping two writes would silently swap their values rather than fail.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(denomination)
        dest.writeString(patronym)
        dest.writeString(adress)
        dest.writeString(postCode)
        dest.writeString(lieuDit)
        dest.writeString(locality)
        dest.writeLong(id)
    }

    companion object CREATOR : Parcelable.Creator<SchoolEntity> {
        override fun createFromParcel(parcel: Parcel): SchoolEntity {
            return SchoolEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong())
        }

        /**
         * Used when Android rebuilds an array of parcelled schools; the slots start null.
         */
        override fun newArray(size: Int): Array<SchoolEntity?> {
            return arrayOfNulls(size)
        }
    }
}
