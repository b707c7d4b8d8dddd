/*
 * Holds experience, an optional rank and a total for a group ranking. The parcel holds experience,
 * a flag with an optional rank, and then total.
 */
package com.fenleren.android.classes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GroupRanking(
        @SerializedName("experience")
        private val experience: Int,
        @SerializedName("rank")
        val rank: Int?,
        @SerializedName("total")
        val total: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(experience)
        parcel.writeInt(when (rank) {
            null -> 0
            else -> {
                // The flag is written inside this branch before the outer writeInt emits the rank.
                // Rank 3 writes 1 then 3, null writes only 0, and total follows either way.
                parcel.writeInt(1); rank
            }
        })
        parcel.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<GroupRanking> {
        override fun createFromParcel(parcel: Parcel): GroupRanking {
            return GroupRanking(
                    parcel.readInt(),
                    when (parcel.readInt()) {
                        // Flag 0 means no rank was written, so the next int is already total.
                        0 -> null; else -> parcel.readInt()
                    },
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GroupRanking?> {
            return arrayOfNulls(size)
        }
    }
}
