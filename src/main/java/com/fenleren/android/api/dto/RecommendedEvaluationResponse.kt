/*
 * Pairs a reason string with a SkillModel, read from JSON through Gson and passed on as either
 * Parcelable or Serializable. In the parcel the reason comes first and the skill's own fields
 * follow directly, with no marker between them.
 */
package com.fenleren.android.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendedEvaluation(
   @SerializedName("reason") private val reason: String,
   @SerializedName("skill") val skill: SkillModel
): Parcelable, Serializable {

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(reason)
      // The skill writes its fields inline into the same parcel, so createFromParcel must call
      // SkillModel.CREATOR right after reading the reason.
      skill.writeToParcel(parcel, 0)
   }

   companion object CREATOR : Parcelable.Creator<RecommendedEvaluation> {
      override fun createFromParcel(parcel: Parcel): RecommendedEvaluation {
         return RecommendedEvaluation(
            parcel.readString()!!,
            SkillModel.CREATOR.createFromParcel(parcel)
         )
      }

      override fun newArray(size: Int): Array<RecommendedEvaluation?> {
         return arrayOfNulls(size)
      }
   }
}
