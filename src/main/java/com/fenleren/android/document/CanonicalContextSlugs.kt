/*
 * Carries five optional slug strings and parcels them as five strings in declaration order.
 * writeString and readString carry nulls through, so any slug may be missing on either side.
 */
package com.fenleren.android.document

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Slugs locating a document in its canonical context.
 */
data class CanonicalContextSlugs (
        @SerializedName("levelSlug")
        val levelSlug: String? = null,

        @SerializedName("courseSlug")
        val courseSlug: String? = null,

        @SerializedName("teachingSlug")
        val teachingSlug: String? = null,

        @SerializedName("mainCategorySlug")
        val mainCategorySlug: String? = null,

        @SerializedName("categorySlug")
        val categorySlug: String? = null
) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(levelSlug)
                out.writeString(courseSlug)
                out.writeString(teachingSlug)
                out.writeString(mainCategorySlug)
                out.writeString(categorySlug)
        }

        override fun describeContents() = 0

        /**
         * Reads must stay in the same order as writeToParcel, because the Parcel holds no field
         * names, only the sequence of values.
         */
        private constructor(parcel: Parcel) : this(
                levelSlug = parcel.readString(),
                courseSlug = parcel.readString(),
                teachingSlug = parcel.readString(),
                mainCategorySlug = parcel.readString(),
                categorySlug = parcel.readString()
        )

        companion object CREATOR : Parcelable.Creator<CanonicalContextSlugs> {
                override fun createFromParcel(parcel: Parcel) = CanonicalContextSlugs(parcel)
                override fun newArray(size: Int) = arrayOfNulls<CanonicalContextSlugs?>(size)
        }
}
