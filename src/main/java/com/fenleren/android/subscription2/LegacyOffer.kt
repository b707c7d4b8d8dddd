package com.fenleren.android.subscription2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LegacyOffer (
    /** the identifier of the subscription on the different markets, some string that identifies the offer */
    @SerializedName("identifier")
    val identifier: String,

    /** name of the subscription */
    @SerializedName("name")
    val name: String,

    /** The duration of the subscription in months */
    @SerializedName("duration")
    val durationInMonths: Int,

    /** The duration type of the subscription */
    @SerializedName("durationType")
    val durationType: String,

    /** The price of the offer */
    @SerializedName("price")
    val price: Float,

    /** The payment market for which this price is defined */
    @SerializedName("market")
    val marketId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyOffer> = LegacyOfferCreator()
    }

    /**
     * Throws NoSuchElementException when marketId matches no PaymentMarket.apiId.
     */
    val market: PaymentMarket
        get() = PaymentMarket.findByApiId(marketId)

    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in LegacyOfferCreator exactly; reordering fields
        // here silently corrupts unparcelled offers.
        parcel.writeString(identifier)
        parcel.writeString(name)
        parcel.writeInt(durationInMonths)
        parcel.writeString(durationType)
        parcel.writeFloat(price)
        parcel.writeString(marketId)

    }

    class LegacyOfferCreator: Parcelable.Creator<LegacyOffer> {
        override fun createFromParcel(`in`: Parcel): LegacyOffer {
            // Every string is non-null when written, so the !! reads only fail if the parcel was
            // written by something else.
            return LegacyOffer(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readFloat(),
                `in`.readString()!!
            )
        }

        /**
         * Returns an array of nulls sized by the caller, as the Parcelable contract requires.
         */
        override fun newArray(size: Int): Array<LegacyOffer?> {
            return arrayOfNulls(size)
        }
    }
}
