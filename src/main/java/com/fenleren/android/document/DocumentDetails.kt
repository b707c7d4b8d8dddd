/*
 * Describes one document: its flags, its optional category, level and course placement, and its
 * lock state, all flattened into a Parcel. writeToParcel and the Parcel constructor walk the
 * fields in the same sequence, so adding or moving a field means changing both together. Nullable
 * numbers and Booleans travel as a presence Int followed by the value only when present. Nullable
 * strings go straight through writeString.
 */
package com.fenleren.android.document

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Domain model for DocumentDetails.
 */
data class DocumentDetails(
        @SerializedName("id")
        val id: Long,

        @SerializedName("hasAudio")
        val hasAudio: Boolean,

        @SerializedName("name")
        val name: String,

        @SerializedName("slug")
        val slug: String,

        @SerializedName("badgeable")
        val isBadgeable: Boolean,

        @SerializedName("documentTypeId")
        val documentTypeId: Int?,

        @SerializedName("containsMathjax")
        val isContainsMathjax: Boolean,

        @SerializedName("canonicalContextSlugs")
        val canonicalContextSlugs: CanonicalContextSlugs?,

        @SerializedName("categoryId")
        var idCategory: Long?,

        @SerializedName("categoryName")
        var categoryName: String?,

        @SerializedName("schoolYear")
        var schoolYear: Int?,

        @SerializedName("levelId")
        var levelId: Int?,

        @SerializedName("courseId")
        var courseId: Int?,

        @SerializedName("courseFullLabel")
        var courseFullLabel: String?,

        @SerializedName("isExpanded")
        var isExpanded: Boolean?,

        @SerializedName("showExerciceStatement")
        var showExerciceStatement: Boolean?,

        @SerializedName("yearName")
        var yearName: String?,

        @SerializedName("levelFullLabel")
        var levelFullLabel: String?,

        @SerializedName("exerciseDifficulty")
        var exerciseDifficulty: Int,

        var locked: Boolean

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        // Booleans go out as 1 or 0 because the reader turns each Int back into a Boolean with !=
        // 0.
        dest.writeInt(if(this.hasAudio) 1 else 0)
        dest.writeString(this.name)
        dest.writeString(this.slug)
        dest.writeInt(if(this.isBadgeable) 1 else 0)

        // Presence flag, then value: documentTypeId 7 writes 1 then 7, while null writes only 0,
        // so the reader must check the flag before reading another Int.
        if(null != documentTypeId) {
            dest.writeInt(1)
            dest.writeInt(documentTypeId)
        }
        else {
            dest.writeInt(0)
        }

        dest.writeInt(if (this.isContainsMathjax) 1 else 0)

        // The nested slugs are written inline after the flag. The reader hands the same Parcel to
        // CanonicalContextSlugs.CREATOR, which consumes exactly its five strings.
        if(null != canonicalContextSlugs) {
            dest.writeInt(1)
            canonicalContextSlugs.writeToParcel(dest, 0)
        }
        else {
            dest.writeInt(0)
        }

        if(null != idCategory) {
            dest.writeInt(1)
            dest.writeLong(idCategory!!)
        }
        else {
            dest.writeInt(0)
        }

        dest.writeString(this.categoryName)

        if(null != schoolYear) {
            dest.writeInt(1)
            dest.writeInt(schoolYear!!)
        }
        else {
            dest.writeInt(0)
        }

        if(null != levelId) {
            dest.writeInt(1)
            dest.writeInt(levelId!!)
        }
        else {
            dest.writeInt(0)
        }

        if(null != courseId) {
            dest.writeInt(1)
            dest.writeInt(courseId!!)
        }
        else {
            dest.writeInt(0)
        }

        dest.writeString(this.courseFullLabel)

        // A nullable Boolean takes two Ints when set: false writes 1 then 0, true writes 1 then 1,
        // and null writes a single 0.
        if(isExpanded != null) {
            dest.writeInt(1)
            dest.writeInt(if(isExpanded!!) 1 else 0)
        }
        else {
            dest.writeInt(0)
        }

        if(showExerciceStatement != null) {
            dest.writeInt(1)
            dest.writeInt(if(showExerciceStatement!!) 1 else 0)
        }
        else {
            dest.writeInt(0)
        }

        dest.writeString(this.yearName)
        dest.writeString(this.levelFullLabel)
        dest.writeInt(this.exerciseDifficulty)
        // locked is the last value written, so the Parcel constructor must also read it last.
        dest.writeInt(if(this.locked) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Kotlin evaluates named arguments in the order they are written, which lets each read here
     * consume the Parcel in the same order writeToParcel filled it. name and slug are asserted
     * non-null with !!.
     */
    constructor(parcel: Parcel) : this(
            id = parcel.readLong(),
            hasAudio = parcel.readInt() != 0,
            name = parcel.readString()!!,
            slug = parcel.readString()!!,
            isBadgeable = parcel.readInt() != 0,
            documentTypeId = if (parcel.readInt() != 0) parcel.readInt() else null,
            isContainsMathjax = parcel.readInt() != 0,
            canonicalContextSlugs = if (parcel.readInt() != 0) CanonicalContextSlugs.CREATOR.createFromParcel(parcel) else null,
            idCategory = if(parcel.readInt() != 0) parcel.readLong() else null,
            categoryName = parcel.readString(),
            schoolYear = if(parcel.readInt() != 0) parcel.readInt() else null,
            levelId = if(parcel.readInt() != 0) parcel.readInt() else null,
            courseId = if(parcel.readInt() != 0) parcel.readInt() else null,
            courseFullLabel = parcel.readString(),
            isExpanded = if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
            showExerciceStatement = if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
            yearName = parcel.readString(),
            levelFullLabel = parcel.readString(),
            exerciseDifficulty = parcel.readInt(),
            locked = parcel.readInt() != 0
    )

    /**
     * The companion itself is the static CREATOR the Parcelable framework looks up; newArray only
     * allocates null slots.
     */
    companion object CREATOR : Parcelable.Creator<DocumentDetails> {
        override fun createFromParcel(parcel: Parcel) = DocumentDetails(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DocumentDetails?>(size)
    }

}
