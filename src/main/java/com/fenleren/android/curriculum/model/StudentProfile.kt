/*
 * Carries a student profile's id, level, main-profile flag, optional ProfileItem slots, two
 * ProfileItem lists and related records: Gson fills it through the @SerializedName keys, and
 * Android moves it between components as a Parcelable. writeToParcel flattens the properties in a
 * fixed order. Each nullable value goes behind a 1/0 presence flag and each list behind its size.
 * StudentProfileCreator.createFromParcel reads them back in exactly that order, so the two must
 * always be edited together. The config property is declared outside the constructor, so it is not
 * parcelled, compared or hashed.
 */
package com.fenleren.android.curriculum.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.classes.FenlerenClassData
import com.fenleren.android.curriculum.model2.SchoolYear

data class StudentProfile(
        @SerializedName("id")
        val id: Long,

        @SerializedName("levelId")
        val levelId: Int,

        @SerializedName("schoolyear")
        val schoolYear: SchoolYear?,

        @SerializedName("mainProfile")
        val isMainProfile: Boolean,

        @SerializedName("sector")
        val sector: ProfileItem?,

        @SerializedName("specialization")
        val specialization: ProfileItem?,

        @SerializedName("lv1")
        val lv1: ProfileItem?,

        @SerializedName("lv2")
        val lv2: ProfileItem?,

        @SerializedName("explorationCourse1")
        val explorationCourse1: ProfileItem?,

        @SerializedName("explorationCourse2")
        val explorationCourse2: ProfileItem?,

        @SerializedName("options")
        val options: List<ProfileItem>,

        @SerializedName("additionalCourses")
        val additionalCourses: List<ProfileItem>,

        @SerializedName("partialCurriculumIdentifier")
        val partialCurriculumIdentifier: String,

        @SerializedName("readable")
        val readable: Readable?,

        @SerializedName("fenlerenClass")
        val fenlerenClass: FenlerenClassData?
): Parcelable {

    // Without a stored config, a fresh default one is returned each time
    var config: StudentProfileConfig? = null
        get() = field ?: StudentProfileConfig(0, this.id, true, true)

    /**
     * Writes the properties in the order createFromParcel reads them. The flags argument is
     * ignored, and every nested value is written with flags 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(levelId)
        // apply returns its non-null receiver, so the elvis branch runs only when schoolYear is
        // null. Inside the block, writeToParcel resolves to the SchoolYear's own method rather
        // than this one. The 1 written first tells the reader that a nested value follows.
        schoolYear?.apply {
            dest.writeInt(1)
            writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        // The Boolean is stored as an Int, 1 for true, and is read back as readInt() != 0.
        dest.writeInt(if (isMainProfile) 1 else 0)
        // The same flag-then-value pattern repeats for each nullable slot below, and a null slot
        // costs a single 0.
        sector?.apply {
            dest.writeInt(1)
            writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        specialization?.apply {
            dest.writeInt(1)
            writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        lv1?.apply {
            dest.writeInt(1)
            writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        lv2?.apply {
            dest.writeInt(1)
            writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        explorationCourse1?.apply {
            dest.writeInt(1)
            writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        explorationCourse2?.apply {
            dest.writeInt(1)
            writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        // Each list is written as its count followed by the items back to back, with no per-item
        // flag. For example, two options write 2 and then the two items.
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, 0) }
        dest.writeInt(additionalCourses.size)
        additionalCourses.forEach { it.writeToParcel(dest, 0) }
        // This is written with writeString and read back with readString()!!, so the reader
        // expects it to be non-null.
        dest.writeString(partialCurriculumIdentifier)
        readable?.apply {
            dest.writeInt(1)
            writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        fenlerenClass?.apply {
            dest.writeInt(1)
            writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
    }

    /**
     * 0 declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the fifteen constructor properties one by one. config is not compared, so two
     * profiles that differ only in config are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudentProfile) return false

        if (id != other.id) return false
        if (levelId != other.levelId) return false
        if (schoolYear != other.schoolYear) return false
        if (isMainProfile != other.isMainProfile) return false
        if (sector != other.sector) return false
        if (specialization != other.specialization) return false
        if (lv1 != other.lv1) return false
        if (lv2 != other.lv2) return false
        if (explorationCourse1 != other.explorationCourse1) return false
        if (explorationCourse2 != other.explorationCourse2) return false
        if (options != other.options) return false
        if (additionalCourses != other.additionalCourses) return false
        if (partialCurriculumIdentifier != other.partialCurriculumIdentifier) return false
        if (readable != other.readable) return false
        if (fenlerenClass != other.fenlerenClass) return false

        return true
    }

    /**
     * Folds each property into a running total with multiplier 31, where a null adds 0 and
     * isMainProfile adds 1 or 0. For example, id 5 and levelId 3 give 31 * 5 + 3 = 158 before
     * schoolYear is folded in. It uses the same properties as equals, so equal profiles hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + levelId
        result = 31 * result + (schoolYear?.hashCode() ?: 0)
        result = 31 * result + (if (isMainProfile) 1 else 0)
        result = 31 * result + (sector?.hashCode() ?: 0)
        result = 31 * result + (specialization?.hashCode() ?: 0)
        result = 31 * result + (lv1?.hashCode() ?: 0)
        result = 31 * result + (lv2?.hashCode() ?: 0)
        result = 31 * result + (explorationCourse1?.hashCode() ?: 0)
        result = 31 * result + (explorationCourse2?.hashCode() ?: 0)
        result = 31 * result + options.hashCode()
        result = 31 * result + additionalCourses.hashCode()
        result = 31 * result + partialCurriculumIdentifier.hashCode()
        result = 31 * result + (readable?.hashCode() ?: 0)
        result = 31 * result + (fenlerenClass?.hashCode() ?: 0)
        return result
    }

    class StudentProfileCreator: Parcelable.Creator<StudentProfile> {

        override fun createFromParcel(source: Parcel): StudentProfile {
            // Kotlin evaluates these arguments left to right, so each readInt consumes the
            // presence flag just before the value it guards. Reordering an argument or a
            // constructor parameter misaligns every later read.
            return StudentProfile(
                source.readLong(),
                source.readInt(),
                if (source.readInt() != 0) SchoolYear.CREATOR.createFromParcel(source) else null,
                source.readInt() != 0,
                if (source.readInt() != 0) ProfileItem.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) ProfileItem.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) ProfileItem.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) ProfileItem.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) ProfileItem.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) ProfileItem.CREATOR.createFromParcel(source) else null,
                source.readInt().let { size ->
                    ArrayList<ProfileItem>(size).apply {
                        // The size read just before is the count written by writeToParcel, and a
                        // size of 0 yields an empty list.
                        repeat(size) { add(ProfileItem.CREATOR.createFromParcel(source)) }
                    }
                },
                source.readInt().let { size ->
                    ArrayList<ProfileItem>(size).apply {
                        repeat(size) { add(ProfileItem.CREATOR.createFromParcel(source)) }
                    }
                },
                source.readString()!!,
                if (source.readInt() != 0) Readable.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) FenlerenClassData.CREATOR.createFromParcel(source) else null,
            )
        }

        override fun newArray(size: Int): Array<StudentProfile?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = StudentProfileCreator()
    }

}
