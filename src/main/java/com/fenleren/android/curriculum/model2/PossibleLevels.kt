/*
 * Wraps the list of navigation level ids from JSON and makes it both Parcelable and Serializable;
 * equality and hashing delegate to the list.
 */
package com.fenleren.android.curriculum.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class PossibleLevels(
        @SerializedName("navigationLevelIds")
        val navigationLevelIds: List<Int>

) : Parcelable, Serializable {
    companion object {
        @JvmField val CREATOR = PossibleLevelsCreator()
    }

    override fun equals(other: Any?): Boolean = this === other || (other is PossibleLevels && navigationLevelIds == other.navigationLevelIds)
    override fun hashCode(): Int = navigationLevelIds.hashCode()
    override fun toString(): String  = "PossibleLevels(navigationLevelIds=$navigationLevelIds)"

    override fun describeContents(): Int = 0

    /**
     * The layout is the count followed by each id, so [2, 5] becomes the ints 2, 2, 5 and an empty
     * list writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(navigationLevelIds.size)
        for (i in navigationLevelIds) {
            dest.writeInt(i)
        }
    }

    @Suppress("UNUSED")
    class PossibleLevelsCreator : Parcelable.Creator<PossibleLevels> {
        /**
         * The leading count sizes the ArrayList and bounds the loop, so it reads exactly as many
         * ints as writeToParcel wrote and returns a list equal to the original.
         */
        override fun createFromParcel(source: Parcel): PossibleLevels {
            val navigationLevelIdsSize = source.readInt()
            val navigationLevelIds = ArrayList<Int>(navigationLevelIdsSize)
            for (i in 0 until navigationLevelIdsSize) {
                navigationLevelIds.add(source.readInt())
            }
            return PossibleLevels(navigationLevelIds)
        }

        override fun newArray(size: Int): Array<PossibleLevels?> {
            return arrayOfNulls(size)
        }
    }

}
