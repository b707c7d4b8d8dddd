/*
 * Holds a profile's id, its studentProfileId and two Boolean flags, and parcels them as two Longs
 * followed by two 1/0 Ints, which StudentProfileConfigCreator reads back in the same order.
 */
package com.fenleren.android.curriculum.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StudentProfileConfig(
        @SerializedName("id")
        private val id: Long,

        @SerializedName("studentProfileId")
        val studentProfileId: Long,

        @SerializedName("showLanguagesModal")
        val showLanguagesModal: Boolean,

        @SerializedName("showOptionsModal")
        val showOptionsModal: Boolean
): Parcelable {

    /**
     * The private id is parcelled too, so it survives a round trip even though callers cannot read
     * it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(studentProfileId)
        dest.writeInt(if (showLanguagesModal) 1 else 0)
        dest.writeInt(if (showOptionsModal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four properties take part, the private id included, so two configs for the same profile
     * with different ids are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudentProfileConfig) return false

        if (id != other.id) return false
        if (studentProfileId != other.studentProfileId) return false
        if (showLanguagesModal != other.showLanguagesModal) return false
        if (showOptionsModal != other.showOptionsModal) return false

        return true
    }

    /**
     * Folds the same four properties as equals with multiplier 31. For example, id 0,
     * studentProfileId 7 and both flags true give ((0 * 31 + 7) * 31 + 1) * 31 + 1 = 6759.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + studentProfileId.hashCode()
        result = 31 * result + (if (showLanguagesModal) 1 else 0)
        result = 31 * result + (if (showOptionsModal) 1 else 0)
        return result
    }

    class StudentProfileConfigCreator: Parcelable.Creator<StudentProfileConfig> {

        /**
         * Reads the two Longs and then the two flags in write order, and any non-zero Int becomes
         * true.
         */
        override fun createFromParcel(source: Parcel): StudentProfileConfig {
            return StudentProfileConfig(
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StudentProfileConfig?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = StudentProfileConfigCreator()
    }

}
