/*
 * Forwards each emitted AudioPremiumFileToken to the callback unchanged, paired with a null
 * Throwable so the callback can tell success from failure.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.network.audio.AudioPremiumFileToken
import io.reactivex.functions.Consumer

internal class LessonResultConsumer(val callback: (AudioPremiumFileToken?, Throwable?) -> Unit) : Consumer<AudioPremiumFileToken> {
    override fun accept(t: AudioPremiumFileToken) {
        handleResult(t)
    }

    private fun handleResult(token: AudioPremiumFileToken?) {
        callback(token, null)
    }
}
