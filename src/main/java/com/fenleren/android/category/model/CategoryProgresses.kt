package com.fenleren.android.category.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * CategoryProgresses pairs a category id with its list of Grade values and parcels them as the id,
 * then the list size, then each Grade in sequence. CREATOR reads the size and rebuilds that many
 * Grades through Grade.CREATOR.
 */
data class CategoryProgresses(

        @SerializedName("categoryId")
        val categoryId: Long,

        @SerializedName("grades")
        val grades: List<Grade>

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(categoryId)
        // The size goes first so the reader knows how many Grade records follow; an empty list
        // writes 0 and nothing after it.
        dest.writeInt(grades.size)
        for (grade in grades) {
            grade.writeToParcel(dest, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryProgresses> = object : Parcelable.Creator<CategoryProgresses> {
            override fun createFromParcel(source: Parcel): CategoryProgresses {
                val categoryId = source.readLong()
                val length = source.readInt()
                // The list is presized to the count that was read, and the loop consumes exactly
                // that many Grade records from the parcel.
                val grades = ArrayList<Grade>(length)
                for (iteration in 0 until length) {
                    grades.add(Grade.CREATOR.createFromParcel(source))
                }
                return CategoryProgresses(categoryId, grades)
            }

            override fun newArray(size: Int): Array<CategoryProgresses?> {
                return arrayOfNulls(size)
            }
        }
    }

}
