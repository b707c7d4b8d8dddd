/*
 * Pairs an optional class-level GroupRanking with an optional school-level one and parcels each
 * behind an int flag. For each ranking the writer puts 1 followed by the ranking's fields, or 0
 * alone. The reader checks the flags in the same order, class first and school second.
 */
package com.fenleren.android.classes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClassSchoolRanking(
   @SerializedName("classGroupRanking") val classGroupRanking: GroupRanking?,
   @SerializedName("schoolGroupRanking") val schoolGroupRanking: GroupRanking?
): Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      if (classGroupRanking != null) {
         parcel.writeInt(1)
         // The nested ranking writes its fields inline, right after its flag.
         classGroupRanking.writeToParcel(parcel, 0)
      }
      else {
         parcel.writeInt(0)
      }
      if (schoolGroupRanking != null) {
         parcel.writeInt(1)
         schoolGroupRanking.writeToParcel(parcel, 0)
      }
      else {
         parcel.writeInt(0)
      }
   }

   companion object CREATOR : Parcelable.Creator<ClassSchoolRanking> {
      override fun createFromParcel(parcel: Parcel): ClassSchoolRanking {
         return ClassSchoolRanking(
            if (parcel.readInt() != 0) GroupRanking.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) GroupRanking.createFromParcel(parcel) else null
         )
      }

      override fun newArray(size: Int): Array<ClassSchoolRanking?> {
         return arrayOfNulls(size)
      }
   }
}
