/*
 * Holds one teaching from JSON and parcels its five fields in a fixed order. Course, CourseApi and
 * FenlerenCourse call writeToParcel with flags 0 and read it back through CREATOR, so its layout
 * sits inside theirs. shortLabel and slug are private yet still parcelled.
 */
package com.fenleren.android.network.course

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.google.gson.annotations.SerializedName

data class Teaching(
    @SerializedName("id")
    val id: Int,
    @SerializedName("shortLabel")
    private val shortLabel: String,
    @SerializedName("fullLabel")
    val fullLabel: String,
    @SerializedName("slug")
    private val slug: String,
    @SerializedName("displayOrder")
    val displayOrder: Int) : Parcelable {
    /**
     * Reads id, both labels, slug and displayOrder in the same order that writeToParcel writes
     * them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt())

    /**
     * Field order here fixes the layout nested inside each course parcel; reordering breaks those
     * readers too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(shortLabel)
        parcel.writeString(fullLabel)
        parcel.writeString(slug)
        parcel.writeInt(displayOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is a JvmField so the framework finds it as a static field.
     */
    companion object {
        @JvmField
        val CREATOR: Creator<Teaching> = object : Creator<Teaching> {
            override fun createFromParcel(parcel: Parcel): Teaching {
                return Teaching(parcel)
            }

            override fun newArray(size: Int): Array<Teaching?> {
                return arrayOfNulls(size)
            }
        }
    }
}
