/*
 * Records a value and a grade for a skill and user pair. It can be built from a SkillScoring that
 * may be null, and it can be passed on as Parcelable or Serializable. The parcel holds skillId,
 * userId, a presence flag with an optional float, and then grade.
 */
package com.fenleren.android.api.dto

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Score(private val skillId: Int, private val userId: Int, val value: Float?, val grade: Int): Parcelable, Serializable {

   /**
    * If skillScoring is null, both ids and the grade default to 0 and value becomes null.
    */
   constructor(skillScoring: SkillScoring?): this(
      skillScoring?.skillId ?: 0,
      skillScoring?.userId ?: 0,
      skillScoring?.value,
      skillScoring?.grade ?: 0
   )

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(skillId)
      parcel.writeInt(userId)
      // The flag lets a null value round-trip: 3.5f writes 1 and then 3.5f, while null writes only
      // 0.
      if (value != null) {
         parcel.writeInt(1)
         parcel.writeFloat(value)
      }
      else {
         parcel.writeInt(0)
      }
      parcel.writeInt(grade)
   }

   companion object CREATOR : Parcelable.Creator<Score> {
      override fun createFromParcel(parcel: Parcel): Score {
         return Score(
            parcel.readInt(),
            parcel.readInt(),
            when (parcel.readInt()) {
               // Flag 0 skips reading a float because none was written; any other flag reads the
               // value.
               0 -> null
               else -> parcel.readFloat()
            },
            parcel.readInt()
         )
      }

      override fun newArray(size: Int): Array<Score?> {
         return arrayOfNulls(size)
      }
   }

}
