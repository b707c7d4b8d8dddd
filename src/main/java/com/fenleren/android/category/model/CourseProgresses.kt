/*
 * Holds a course id with its list of Grade entries and carries it across Android Parcels.
 * writeToParcel emits the id, then the list size, then each Grade's own fields. The private Parcel
 * constructor reads them back in exactly that order through Grade.CREATOR. Equality and hashing
 * cover both the id and the grade list, so two instances with equal grades in the same order
 * compare equal.
 */
package com.fenleren.android.category.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CourseProgresses : Parcelable {

    @SerializedName("courseId")
    var courseId: Long
        private set

    @SerializedName("grades")
    var grades: List<Grade>
        private set

    constructor(courseId: Long, grades: List<Grade>) {
        this.courseId = courseId
        this.grades = grades
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.courseId)
        // The size goes ahead of the grades so the reading constructor knows how many Grade
        // records follow; an empty list writes just 0.
        dest.writeInt(this.grades.size)
        for (i in this.grades.indices) {
            grades[i].writeToParcel(dest, 0)
        }
    }

    private constructor(parcel: Parcel) {
        this.courseId = parcel.readLong()
        val size = parcel.readInt()
        val grades = ArrayList<Grade>(size)
        for (i in 0 until size) {
            grades.add(Grade.CREATOR.createFromParcel(parcel))
        }
        this.grades = grades
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseProgresses) return false

        return this.courseId == other.courseId && this.grades == other.grades
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into an Int by xoring its high and low halves; for courseId 5 that
        // stays 5, giving 5 * 31 + grades.hashCode().
        return (courseId xor (courseId ushr 32)).toInt() * 31 + grades.hashCode()
    }

    override fun toString(): String {
        return "CourseProgresses(courseId=" + courseId + ", grades=" + grades + ")"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CourseProgresses> = object: Parcelable.Creator<CourseProgresses> {
            override fun createFromParcel(source: Parcel): CourseProgresses {
                return CourseProgresses(source)
            }

            override fun newArray(size: Int): Array<CourseProgresses?> {
                return arrayOfNulls<CourseProgresses>(size)
            }
        }
    }

}
