/*
 * Gson-mapped profile item that is also Parcelable, where writeToParcel and the creator must keep
 * the same field order: id, label, then the display flag.
 */
package com.fenleren.android.curriculum.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileItem(
    @SerializedName("id") var id: Long,
    @SerializedName("label") var label: String,
    @SerializedName("displayedOnFront") private var displayedOnFront: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(label)
        // The flag is stored as an int, 1 for true and 0 for false; on read, any nonzero value
        // becomes true.
        dest.writeInt((if (displayedOnFront) 1 else 0))
    }

    class ProfileItemCreator : Parcelable.Creator<ProfileItem> {
        override fun createFromParcel(source: Parcel): ProfileItem {
            return ProfileItem(
                source.readLong(),
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileItem> = ProfileItemCreator()
    }
}
