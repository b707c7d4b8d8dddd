/*
 * Holds one joinable class, its level id plus internal and display names, read by Gson from the
 * annotated JSON keys and passed between Android components as a Parcelable.
 */
package com.fenleren.android.myschool.joinschoolquest.contract

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClassInformation(@SerializedName("levelId") val levelId: Int,
                            @SerializedName("className") val className: String,
                            @SerializedName("classDisplayName") val classDisplayName: String) : Parcelable {

    /**
     * Zero, as no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written as int, string, string; createFromParcel must read them back in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(levelId)
        dest.writeString(className)
        dest.writeString(classDisplayName)
    }

    companion object CREATOR : Parcelable.Creator<ClassInformation> {
        override fun createFromParcel(parcel: Parcel): ClassInformation {
            return ClassInformation(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ClassInformation?> {
            return arrayOfNulls(size)
        }
    }
}
