/*
 * Holds a cycle's slug and full label, which Gson fills through the serialized names and Android
 * components pass around as a Parcelable. Both fields count toward equality and hashing. In the
 * parcel they are two strings, written in the same order that CycleCreator reads them back.
 */
package com.fenleren.android.curriculum.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("MemberVisibilityCanPrivate")
class Cycle(
        @SerializedName("slug")
        private val slug: String,

        @SerializedName("fullLabel")
        private val fullLabel: String): Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = this === other || (other is Cycle &&
            slug == other.slug &&
            fullLabel == other.fullLabel)

    override fun hashCode(): Int = slug.hashCode().let { it * 31 + fullLabel.hashCode() }
    override fun toString(): String = "Cycle(slug=$slug, fullLabel=$fullLabel)"

    /**
     * Level writes its Cycle inline through this method, so the order used here is part of Level's
     * parcel layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(slug)
        dest.writeString(fullLabel)
    }

    companion object {
        @JvmField val CREATOR = CycleCreator()
    }

    @Suppress("UNUSED")
    class CycleCreator : Parcelable.Creator<Cycle> {
        override fun createFromParcel(source: Parcel): Cycle {
            val slug = source.readString()
            val fullLabel = source.readString()

            return Cycle(slug, fullLabel)
        }

        override fun newArray(size: Int): Array<Cycle?> = arrayOfNulls(size)

    }

}
