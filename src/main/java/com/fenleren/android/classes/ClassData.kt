/*
 * Holds a school id, a level id and a class name under Gson field names, and parcels them as a
 * long, an int and a string, in that order.
 */
package com.fenleren.android.classes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClassData(
    @SerializedName("schoolId")
    private val schoolId: Long,
    @SerializedName("levelId")
    private val levelId: Int,
    @SerializedName("className")
    private val className: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads long, int and string in this same order, so reordering either
        // side misaligns every later field.
        parcel.writeLong(schoolId)
        parcel.writeInt(levelId)
        parcel.writeString(className)
    }

    companion object CREATOR : Parcelable.Creator<ClassData> {
        override fun createFromParcel(parcel: Parcel): ClassData {
            // The name is read with !!, so a null string at this position throws a
            // NullPointerException.
            return ClassData(parcel.readLong(), parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ClassData?> {
            return arrayOfNulls(size)
        }
    }
}
