/*
 * Reports a failed token request to the callback as a null AudioPremiumFileToken paired with the
 * throwable that ended it.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.network.audio.AudioPremiumFileToken
import io.reactivex.functions.Consumer

internal class ErrorConsumerL(val callback: (AudioPremiumFileToken?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
