/*
 * Pairs an exercise id with its success flag. Gson reads it from JSON, and it is written to a
 * Parcel as the id string followed by 1 or 0.
 */
package com.fenleren.android.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExerciseStatus(
        @SerializedName("id") val id: String,
        @SerializedName("success") val success: Boolean
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if(success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExerciseStatus> {
            // Reads in the same order that writeToParcel writes. Changing one side alone shifts
            // every later read in the enclosing EvaluationResponse parcel.
            override fun createFromParcel(parcel: Parcel): ExerciseStatus {
                return ExerciseStatus(
                        parcel.readString(),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ExerciseStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
