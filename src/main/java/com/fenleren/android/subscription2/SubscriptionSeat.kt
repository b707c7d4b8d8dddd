/*
 * A Gson-mapped seat record whose mutable fields default to 0 or null, so keys missing from the
 * JSON leave those defaults in place. The field createdAt is read from the key createdAtTs, and
 * toString prints it under that key name. isNone is the only logic, and equals, hashCode and
 * toString cover all seven fields.
 */
package com.fenleren.android.subscription2

import com.google.gson.annotations.SerializedName

class SubscriptionSeat {
    @field:SerializedName("id") var id: Int = 0
    @field:SerializedName("createdAtTs") private var createdAt: Long = 0
    @field:SerializedName("status") private var status: String? = null
    @field:SerializedName("userId") var userId: Long = 0
    @field:SerializedName("subscriptionIdentifier") var subscriptionIdentifier: String? = null
    @field:SerializedName("subscriptionGateway") var subscriptionGateway: String? = null
    @field:SerializedName("subscriptionManagerId") var subscriptionManagerId: Long = 0

    /**
     * Exact, case-sensitive match, so a null or differently cased status gives false.
     */
    fun isNone() = status == "none"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionSeat) return false

        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (status != other.status) return false
        if (userId != other.userId) return false
        if (subscriptionIdentifier != other.subscriptionIdentifier) return false
        if (subscriptionGateway != other.subscriptionGateway) return false
        if (subscriptionManagerId != other.subscriptionManagerId) return false

        return true
    }

    /**
     * Long fields use Long.hashCode, which XORs the two 32-bit halves; a userId of 1 contributes
     * 1. Two seats that differ only in createdAt still hash differently whenever the timestamps'
     * folded halves differ.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + (subscriptionIdentifier?.hashCode() ?: 0)
        result = 31 * result + (subscriptionGateway?.hashCode() ?: 0)
        result = 31 * result + subscriptionManagerId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubscriptionSeat(id=$id, createdAtTs=$createdAt, status=$status, userId=$userId, subscriptionIdentifier=$subscriptionIdentifier, subscriptionGateway=$subscriptionGateway, subscriptionManagerId=$subscriptionManagerId)"
    }

}
