/*
 * Models an account that Gson parses from server JSON and that Android components pass around as a
 * Parcelable. Raw server fields stay private and are exposed through derived views: a non-null
 * email, a CalendarDate over the epoch-seconds birthDate, premium flags, and role checks that
 * compare the accountType string with AccountType labels. equals and hashCode are written by hand
 * over the constructor fields. writeToParcel and UserCreator must list those same fields in the
 * same order and encoding.
 */
package com.fenleren.android.summary.error

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.curriculum.model.StudentProfile

data class User(
    @SerializedName("id") val id: Int,
    @SerializedName("email") private val nullableEmail: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("birthDate") var birthDate: Long,
    @SerializedName("accountType") private val accountType: String?,
    @SerializedName("premium") private var premium: Boolean,
    @SerializedName("avatarId") val avatarId: Int,
    @SerializedName("locked") private val locked: Boolean,
    @SerializedName("enabled") private val enabled: Boolean,
    @SerializedName("mainProfileLevelId") val mainProfileLevelId: Int,
    @SerializedName("mainProfile") val mainProfile: StudentProfile?,
    @SerializedName("isEmailConfirmationRequired") private val emailConfirmationRequired: Boolean,
    @SerializedName("isEmailConfirmed") private val emailConfirmed: Boolean,
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("isProfile") private val profile: Boolean


) : Parcelable {
    /**
     * Returns an empty string when the server sent no email, so callers need no null check.
     */
    val email: String get() = nullableEmail.orEmpty()

    /**
     * Each read converts birthDate seconds into a new CalendarDate; a write stores that date's
     * local midnight as epoch seconds, replacing birthDate.
     */
    var birthCalendarDate: CalendarDate
    get() = CalendarDate(birthDate)
    set(value) {
        birthDate = value.toEpochSeconds()
    }

    var isPremium: Boolean
        get() = premium
        set(value) {
            premium = value
        }
    val isFree get() = !premium

    /** Sent by the server for an account that reads free lessons only: without premium, the reader closes. */
    @SerializedName("isLessonFree") val isLessonFree: Boolean = false

    val isProfile get() = profile
    /**
     * Role checks compare exact label strings, so an accountType string that matches no label
     * makes each of these checks false.
     */
    val isStudent get() = accountType == AccountType.STUDENT.label

    val isOldStudent get() = accountType == AccountType.OLD_STUDENT.label

    val isParent get() = accountType == AccountType.PARENT.label

    val hasNoAccountType get() = accountType == null

    val isTeacher get() = accountType == AccountType.TEACHER.label
            || accountType == AccountType.INDEPENDENT_TEACHER.label
            || accountType == AccountType.OTHER_TEACHER.label

    /**
     * A null accountType counts as student-or-parent, so only a teacher label or an unrecognised
     * string yields false here.
     */
    val isStudentOrParent get() = isStudent || isOldStudent || isParent || hasNoAccountType

    /**
     * Null names are interpolated as the text null: firstName "A" with lastName null gives "A
     * null".
     */
    fun getFullName() = "$firstName $lastName"

    fun isEmailConfirmed() = emailConfirmed



    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares each constructor field in turn, including the private ones, so two users that
     * differ only in premium are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is User) return false

        if (id != other.id) return false
        if (nullableEmail != other.nullableEmail) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (birthDate != other.birthDate) return false
        if (accountType != other.accountType) return false
        if (premium != other.premium) return false
        if (avatarId != other.avatarId) return false
        if (locked != other.locked) return false
        if (enabled != other.enabled) return false
        if (mainProfileLevelId != other.mainProfileLevelId) return false
        if (mainProfile != other.mainProfile) return false
        if (emailConfirmationRequired != other.emailConfirmationRequired) return false
        if (emailConfirmed != other.emailConfirmed) return false
        if (createdAt != other.createdAt) return false
        return profile == other.profile
    }

    /**
     * Combines the same fields as equals with the 31-multiplier scheme, mapping null to 0 and
     * booleans to 1 or 0, so equal users produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (nullableEmail?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + (accountType?.hashCode() ?: 0)
        result = 31 * result + (if (premium) 1 else 0)
        result = 31 * result + avatarId
        result = 31 * result + (if (locked) 1 else 0)
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + mainProfileLevelId
        result = 31 * result + (mainProfile?.hashCode() ?: 0)
        result = 31 * result + (if (emailConfirmationRequired) 1 else 0)
        result = 31 * result + (if (emailConfirmed) 1 else 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (if (profile) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "User(id=$id, nullableEmail=$nullableEmail, firstName=$firstName, lastName=$lastName, birthDateAsLong=$birthDate, accountType=$accountType, isPremium=$premium, avatarId=$avatarId, locked=$locked, enabled=$enabled, mainProfileLevelId=$mainProfileLevelId, mainProfile=$mainProfile, isEmailConfirmationRequired=$emailConfirmationRequired, isEmailConfirmed=$emailConfirmed, createdAtLong=$createdAt, isProfile=$profile)"
    }
    class UserCreator : Parcelable.Creator<User> {
        /**
         * Reads values in exactly the order writeToParcel writes them: booleans come back from
         * nonzero ints, and mainProfile is read only when the presence flag before it is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() != 0) StudentProfile.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0

            )
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nullableEmail)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeLong(birthDate)
        parcel.writeString(accountType)
        // Booleans are written as the ints 1 or 0, which UserCreator reads back with != 0.
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeInt(avatarId)
        parcel.writeInt(if (locked) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(mainProfileLevelId)
        // The 1 or 0 flag lets createFromParcel tell a null profile from a written one before it
        // delegates to StudentProfile.CREATOR.
        if (mainProfile != null) {
            parcel.writeInt(1)
            mainProfile.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (emailConfirmationRequired) 1 else 0)
        parcel.writeInt(if (emailConfirmed) 1 else 0)
        parcel.writeLong(createdAt)
        parcel.writeInt(if (profile) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = UserCreator()
    }
}
