/*
 * Unwraps the rubyCount value from each emitted RubyCount and hands that Int to the callback with
 * a null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.rubies.RubyCount
import io.reactivex.functions.Consumer

internal class RubyValueConsumer(val callback: (Int?, Throwable?) -> Unit) : Consumer<RubyCount> {
    override fun accept(t: RubyCount) = handleValue(t)

    private fun handleValue(rubyCount: RubyCount?) {
        callback(rubyCount?.rubyCount, null)
    }
}
