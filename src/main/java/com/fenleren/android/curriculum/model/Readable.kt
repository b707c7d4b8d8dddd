/*
 * Parcelable holder for a single level string that Gson reads from the level key and that only
 * getLevel exposes.
 */
package com.fenleren.android.curriculum.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Readable(@SerializedName("level") private var level: String) : Parcelable {
    fun getLevel(): String {
        return level
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the level string, the one value the creator reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(level)
    }

    class ReadableCreator : Parcelable.Creator<Readable> {
        override fun createFromParcel(source: Parcel): Readable {
            // The level string must be present in the parcel; a null makes readString()!! throw.
            return Readable(source.readString()!!)
        }

        override fun newArray(size: Int): Array<Readable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Readable> = ReadableCreator()
    }
}
