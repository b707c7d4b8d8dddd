/*
 * Describes a class member with an id, names, an avatar id, an optional rank and experience. The
 * parcel holds id, first name, last name, avatar id, a flag with an optional rank, and then
 * experience.
 */
package com.fenleren.android.classes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClassUser(
   @SerializedName("id") val id: Int,
   @SerializedName("firstName") val firstName: String,
   @SerializedName("lastName") val lastName: String,
   @SerializedName("avatarId") val avatarId: Int,
   @SerializedName("rank") val rank: Int?,
   @SerializedName("experience") val experience: Int
): Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(id)
      parcel.writeString(firstName)
      parcel.writeString(lastName)
      parcel.writeInt(avatarId)
      // The 1 flag is written inside the when branch, before the outer writeInt emits the rank. A
      // rank of 5 therefore yields 1 then 5, and a null rank yields only 0.
      parcel.writeInt(when(rank) {null -> 0; else -> {parcel.writeInt(1);rank}})
      parcel.writeInt(experience)
   }

   companion object CREATOR : Parcelable.Creator<ClassUser> {
      override fun createFromParcel(parcel: Parcel): ClassUser {
         return ClassUser(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            when (parcel.readInt()) {0 -> null; else -> parcel.readInt()},
            parcel.readInt()
         )
      }

      override fun newArray(size: Int): Array<ClassUser?> {
         return arrayOfNulls(size)
      }
   }
}
