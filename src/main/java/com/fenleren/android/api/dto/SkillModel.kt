/*
 * Skill with a string id, a name and an owning document id, mapped by Gson and writable both to a
 * Parcel and through Java serialization.
 */
package com.fenleren.android.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SkillModel(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("documentId") val documentId: Long
) : Parcelable, Serializable {

    /**
     * Writes id, name, then documentId; the creator below reads them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeLong(documentId)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = SkillModelCreator()
    }

    class SkillModelCreator() : Parcelable.Creator<SkillModel> {

        override fun createFromParcel(source: Parcel): SkillModel {
            // readString returns a nullable String; the non-null assertion throws if it yields
            // null, since the constructor needs non-null values.
            val id = source.readString()!!
            val name = source.readString()!!
            val documentId = source.readLong()

            return SkillModel(id, name, documentId)
        }

        override fun newArray(size: Int): Array<SkillModel?> {
            return arrayOfNulls(size)
        }
    }

}
