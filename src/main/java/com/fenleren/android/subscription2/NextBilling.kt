/*
 * Carries a next billing date and amount, formats the date for display, and lets Android pass the
 * pair between components as a Parcelable.
 */
package com.fenleren.android.subscription2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.network.common.base.TimeUtils

data class NextBilling(
    @SerializedName("date")
    val date: Long,

    @SerializedName("amount")
    val amount: Float
): Parcelable {
    /**
     * Android reads this static CREATOR field, exposed through JvmField, to rebuild instances from
     * a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextBilling> = NextBillingCreator()
    }

    /**
     * Turns the raw Long through TimeUtils.fromSeconds and then into a short date string.
     */
    val formattedDate: String
        get() = TimeUtils.fromSeconds(date).toDateString()

    override fun describeContents(): Int { return 0 }
    /**
     * The write order must match createFromParcel: the long date first, then the float amount.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date)
        parcel.writeFloat(amount)
    }

    class NextBillingCreator: Parcelable.Creator<NextBilling> {
        override fun createFromParcel(`in`: Parcel): NextBilling {
            return NextBilling(`in`.readLong(), `in`.readFloat())
        }

        override fun newArray(size: Int): Array<NextBilling?> {
            return arrayOfNulls(size)
        }
    }
}
