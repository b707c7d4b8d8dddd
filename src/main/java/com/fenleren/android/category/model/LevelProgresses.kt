/*
 * Holds a level id with its list of Grade entries and parcels it as a Long id, an Int count, then
 * that many Grade records. The private constructor reads them back in the same order.
 */
package com.fenleren.android.category.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LevelProgresses (

    @SerializedName("levelId")
    val levelId: Long,

    @SerializedName("grades")
    val grades: List<Grade>

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.levelId)
        dest.writeInt(this.grades.size)
        for (i in grades.indices) {
            grades[i].writeToParcel(dest, 0)
        }
    }

    private constructor(parcel: Parcel) : this(
        levelId = parcel.readLong(),
        grades = mutableListOf<Grade>().apply {
            // The count must be read after levelId and before any Grade, matching writeToParcel;
            // building the list inside apply lets it feed the delegated primary constructor
            // directly.
            val size = parcel.readInt()

            for (i in 0 until size)
                this.add(Grade.CREATOR.createFromParcel(parcel))
        }
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LevelProgresses> = object : Parcelable.Creator<LevelProgresses> {
            override fun createFromParcel(source: Parcel): LevelProgresses {
                return LevelProgresses(source)
            }

            override fun newArray(size: Int): Array<LevelProgresses?> {
                return arrayOfNulls(size)
            }
        }
    }

}
