/*
 * Wraps a member list that may be absent. The parcel holds flag 0 for a null list, or 1, the count
 * and then each member's fields back to back.
 */
package com.fenleren.android.classes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClassUserWrapper(@SerializedName("members") val members: List<ClassUser>?): Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Null and empty stay distinct: null writes 0, while an empty list writes 1 then 0.
      if (members != null) {
         parcel.writeInt(1)
         parcel.writeInt(members.size)
         for (member in members) {
            member.writeToParcel(parcel, 0)
         }
      }
      else {
         parcel.writeInt(0)
      }
   }

   companion object CREATOR : Parcelable.Creator<ClassUserWrapper> {
      override fun createFromParcel(parcel: Parcel): ClassUserWrapper {
         return ClassUserWrapper(
            if (parcel.readInt() != 0) {
               val size = parcel.readInt()
               // Each member consumes its own fields in sequence, so the loop must run exactly
               // size times to stay aligned.
               val list = ArrayList<ClassUser>(size)
               for (i in 0 until size) {
                  list.add(ClassUser.createFromParcel(parcel))
               }
               // The cast only widens ArrayList to List so both branches of the if yield the same
               // type.
               list as List<ClassUser>
            }
            else {
               null
            }
         )
      }

      override fun newArray(size: Int): Array<ClassUserWrapper?> {
         return arrayOfNulls(size)
      }
   }
}
