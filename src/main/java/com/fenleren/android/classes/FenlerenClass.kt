package com.fenleren.android.classes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The wrapper adds nothing to the parcel. Its bytes are exactly those of the inner
 * FenlerenClassData.
 */
data class FenlerenClassWrapper(@SerializedName("fenlerenClass") val fenlerenClass: FenlerenClassData) : Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      fenlerenClass.writeToParcel(parcel, 0)
   }

   companion object CREATOR : Parcelable.Creator<FenlerenClassWrapper> {
      override fun createFromParcel(parcel: Parcel): FenlerenClassWrapper {
         // This delegates directly, so any format change in FenlerenClassData carries over here
         // unchanged.
         return FenlerenClassWrapper(FenlerenClassData.createFromParcel(parcel))
      }

      override fun newArray(size: Int): Array<FenlerenClassWrapper?> {
         return arrayOfNulls(size)
      }
   }
}
