package com.fenleren.android.subscription2

/**
 * Payment markets as returned by the backend.
 * @property apiId is the value that must be sent to the backend api.
 */
enum class PaymentMarket(
    val apiId: String
) {
    WEB ("web"),
    PREPAID ("prepaid"),
    ANDROID ("android"),
    APPLE("apple");

    companion object {
        /**
         * Matching is exact and case-sensitive; an unknown value throws rather than returning
         * null.
         */
        fun findByApiId(aValue: String): PaymentMarket
                = values().first { it.apiId == aValue }
    }
}
