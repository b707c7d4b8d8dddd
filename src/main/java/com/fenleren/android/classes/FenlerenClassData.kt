/*
 * Describes a class with an id, an internal name, an optional displayed name, its School and a
 * level id. The parcel holds id, name and displayed name, then the school's fields inline, then
 * the level id.
 */
package com.fenleren.android.classes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FenlerenClassData(
   @SerializedName("id") val id: Long,
   @SerializedName("className") private val className: String,
   @SerializedName("displayedClassName") val displayedClassName: String?,
   @SerializedName("school") val school: School,
   @SerializedName("levelId") val levelId: Int
): Parcelable {

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeLong(id)
      parcel.writeString(className)
      // writeString accepts null and the reader takes it back without !!, so a null
      // displayedClassName survives the round trip.
      parcel.writeString(displayedClassName)
      school.writeToParcel(parcel, 0)
      parcel.writeInt(levelId)
   }

   companion object CREATOR : Parcelable.Creator<FenlerenClassData> {
      override fun createFromParcel(parcel: Parcel): FenlerenClassData {
         return FenlerenClassData(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            kotlinx.parcelize.parcelableCreator<School>().createFromParcel(parcel),
            parcel.readInt()
         )
      }

      override fun newArray(size: Int): Array<FenlerenClassData?> {
         return arrayOfNulls(size)
      }
   }

}
