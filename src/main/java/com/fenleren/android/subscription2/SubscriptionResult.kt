/*
 * Three constant outcomes of subscribing, carrying no data or behavior.
 */
package com.fenleren.android.subscription2

enum class SubscriptionResult {
    SUBSCRIPTION_OK,
    USER_CANNOT_SUBSCRIBE,
    USER_CANCELLED
}
