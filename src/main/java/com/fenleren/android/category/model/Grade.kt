/*
 * Pairs a grade value with a count and writes both to a Parcel as two Ints, grade first. The
 * private constructor reads them back in the same order, which CourseProgresses and
 * LevelProgresses rely on when they read several grades one after another from a shared Parcel.
 */
package com.fenleren.android.category.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Grade (

        @SerializedName("grade")
        val grade: Int,

        @SerializedName("count")
        val count: Int

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.grade)
        dest.writeInt(this.count)
    }

    private constructor(parcel: Parcel) : this(
            grade = parcel.readInt(),
            count = parcel.readInt()
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Grade> = object : Parcelable.Creator<Grade> {
            override fun createFromParcel(source: Parcel): Grade {
                return Grade(source)
            }

            override fun newArray(size: Int): Array<Grade?> {
                return arrayOfNulls(size)
            }
        }
    }

}
