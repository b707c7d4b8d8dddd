/*
 * Models one subscription that Gson fills from JSON through the SerializedName keys and that
 * Android passes between components as a Parcelable. Its getters expose fields and derived text:
 * the end date is formatted through TimeUtils, the next billing text and date come from
 * NextBilling, and the title and pricing come from LegacyOffer. writeToParcel and
 * SubscriptionCreator.createFromParcel must handle the same fields in the same order, and each
 * nullable value is preceded by a 0/1 int marker. visibleInParentDashboard is the only mutable
 * field, and equals and hashCode include it.
 */
package com.fenleren.android.subscription2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenleren.android.network.common.base.TimeUtils

/**
 * visibleInParentDashboard has no SerializedName, so Gson maps it by its field name.
 */
class Subscription(
    @field:SerializedName("id") private val subscriptionId: Int,
    @field:SerializedName("offer") private val offer: LegacyOffer,
    @field:SerializedName("start") private val start: Long,
    @field:SerializedName("end") val end: Long,
    @field:SerializedName("active") private val active: Boolean,
    @field:SerializedName("managed") private val managed: Boolean,
    @field:SerializedName("parentSubscriptionId") val parentSubscriptionId: Long?,
    @field:SerializedName("status") private val status: Int,
    @field:SerializedName("nextBilling") private val nextBilling: NextBilling?,
    private var visibleInParentDashboard: Boolean
) : Parcelable {

    val id get() = subscriptionId

    val isActive get() = active

    val isManaged get() = managed

    fun setVisibleInParentDashboard(visibleInParentDashboard: Boolean) {
        this.visibleInParentDashboard = visibleInParentDashboard
    }

    val isVisibleInParentDashboard get() = visibleInParentDashboard

    /**
     * end is treated as seconds, because it is passed to TimeUtils.fromSeconds.
     */
    val formattedEnd: String
        get() = TimeUtils.fromSeconds(end).toDateString()

    /**
     * Null when the subscription has no nextBilling.
     */
    val nextBillingText: String?
        get() = nextBilling?.formattedDate

    val offerTitle get() = offer.name

    val pricing get() = offer.market

    val nextBillingTimestamp get() = nextBilling?.date

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all ten constructor fields, including the mutable visibility flag. Calling
     * setVisibleInParentDashboard therefore changes both equality and hash, so don't change it
     * while the object is a key in a hashed collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subscription) return false

        if (subscriptionId != other.subscriptionId) return false
        if (offer != other.offer) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (active != other.active) return false
        if (managed != other.managed) return false
        if (parentSubscriptionId != other.parentSubscriptionId) return false
        if (status != other.status) return false
        if (nextBilling != other.nextBilling) return false
        if (visibleInParentDashboard != other.visibleInParentDashboard) return false

        return true
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, booleans counting as 1 or 0 and
     * nulls as 0. For example, id 5 starts the result at 5, and the next step gives 155 plus the
     * offer's hash.
     */
    override fun hashCode(): Int {
        var result = subscriptionId
        result = 31 * result + offer.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (if (managed) 1 else 0)
        result = 31 * result + (parentSubscriptionId?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + (nextBilling?.hashCode() ?: 0)
        result = 31 * result + (if (visibleInParentDashboard) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Subscription(id=$subscriptionId, offer=$offer, start=$start, end=$end, isActive=$active, managedByParent=$managed, parentSubscriptionId=$parentSubscriptionId, status=$status, nextBilling=$nextBilling, visibleInParentDashboard=$visibleInParentDashboard)"
    }

    /**
     * The order here is the read order in createFromParcel; moving one write shifts every value
     * read after it. Nested objects get flags 0, not the caller's flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subscriptionId)
        offer.writeToParcel(parcel, 0)
        parcel.writeLong(start)
        parcel.writeLong(end)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (managed) 1 else 0)
        // A null parent writes only a 0, so the reader sees 0, skips the long and reads the next
        // int as status.
        if (parentSubscriptionId != null) {
            parcel.writeInt(1)
            parcel.writeLong(parentSubscriptionId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(status)
        if (nextBilling != null) {
            parcel.writeInt(1)
            nextBilling.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (visibleInParentDashboard) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = SubscriptionCreator()
    }

    class SubscriptionCreator : Parcelable.Creator<Subscription> {
        /**
         * Kotlin evaluates arguments left to right, so the argument order is the read order and
         * must match writeToParcel. Each marker read decides whether the following value is
         * present.
         */
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(
                parcel.readInt(),
                LegacyOffer.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readInt(),
                if (parcel.readInt() != 0) NextBilling.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns a sized array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}
