/*
 * Adapts SubscriptionAllowed to an RxJava Boolean function that returns its canSubscribe flag
 * unchanged; it is a stateless singleton object.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.subscription.SubscriptionAllowed
import io.reactivex.functions.Function

internal object ActiveSubscriptionFilter : Function<SubscriptionAllowed, Boolean> {
    override fun apply(t: SubscriptionAllowed): Boolean = isActive(t)

    private fun isActive(it: SubscriptionAllowed): Boolean {
        return it.canSubscribe
    }
}
