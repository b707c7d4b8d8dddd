/*
 * Gson-mapped notification whose date checks convert createdAt to a Joda DateTime and compare it
 * with the current time at the moment of each call.
 */
package com.fenleren.android.notification

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class Notification2(
    @SerializedName("id") private var notificationId: Long = 0,
    @SerializedName("message") var message: String? = null,
    @SerializedName("eventIdentifier") private var eventIdentifier: String? = null,
    @SerializedName("seen") private var seen: Boolean = false,
    @SerializedName("createdAt") var createdAt: Long = 0
) {
    fun isSeen(): Boolean {
        return seen
    }

    // createdAt is stored in seconds
    private fun toDateTime(): DateTime {
        // Multiplying by 1000 gives the millisecond instant DateTime expects, e.g. 60 becomes
        // 60000, one minute after the epoch.
        return DateTime(createdAt * 1000)
    }

    fun isCreatedBeforeNow(): Boolean {
        return toDateTime().isBeforeNow
    }

    fun isCreatedBeforeTomorrow(): Boolean {
        // True for anything earlier than exactly 24 hours from now, so past notifications also
        // qualify.
        return toDateTime().isBefore(DateTime.now().plusDays(1))
    }

    fun isCreatedAfterYesterday(): Boolean {
        // True for anything later than exactly 24 hours ago, including future timestamps.
        return toDateTime().isAfter(DateTime.now().minusDays(1))
    }

    override fun toString(): String {
        return "Notification(" +
                "id=" + notificationId +
                ", message=" + message +
                ", eventIdentifier=" + eventIdentifier +
                ", seen=" + seen +
                ", createdAt=" + createdAt + ")"
    }

    companion object
}
