/*
 * Wraps the seats list from JSON; it stays null when the key is absent. Equality delegates to List
 * equality, which compares seats pairwise in order with SubscriptionSeat.equals.
 */
package com.fenleren.android.subscription2

import com.google.gson.annotations.SerializedName

class SubscriptionSeats {
    @field:SerializedName("seats") var seats: List<SubscriptionSeat>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionSeats) return false

        if (seats != other.seats) return false

        return true
    }

    override fun hashCode(): Int {
        return seats?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SubscriptionSeats(seats=$seats)"
    }
}
