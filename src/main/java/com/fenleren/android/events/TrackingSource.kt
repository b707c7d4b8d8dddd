package com.fenleren.android.events

import android.os.Parcel
import android.os.Parcelable

/**
 * trackingLabel is the text sent to analytics; the constant name is what gets parcelled.
 */
enum class TrackingSource(val trackingLabel: String): Parcelable {

    // User is signing up
    SIGNUP("Sign up (app)"),

    // User is coming from the header user menu
    DASHBOARD("Header user menu (app)"),

    // User is coming from the parent dashboard
    PARENT_DASHBOARD("Parent dashboard (app)"),

    // User is coming from the typical account management tab
    SETTINGS("Account management (app)"),

    // User is coming from the Ruby Center
    RUBY_CENTER("Ruby center (app)"),

    // User is coming from the evaluation's correction
    CORRECTION("Evaluation’s correction (app)"),

    // User is coming from the detailed solution button
    DETAILED_SOLUTION("Explained solution (app)"),

    // User is coming from the no more ruby modal
    NO_MORE_RUBY_MODAL("No more rubies (app)"),

    // User is coming from the downloaded document section
    DOCUMENT_OFFLINE("Document offline (app)"),

    // User is coming from the audio locked button
    DOCUMENT_AUDIO("Document audio (app)"),
    ;

    override fun describeContents() = 0

    /**
     * Only the name is written, so renaming a constant breaks reading parcels written before the
     * rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<TrackingSource> {
            // valueOf throws on a null or unknown name, so the parcel must hold a name written by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): TrackingSource =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<TrackingSource?> = arrayOfNulls(size)
        }
    }
}
