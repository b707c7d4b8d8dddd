/*
 * Implements CountLoader by subscribing to RubyRepository.fetchRubyCount and passing its value or
 * its error to the callback.
 */
package com.fenleren.android.counting

import com.fenleren.android.rubies.RubyRepository
import io.reactivex.schedulers.Schedulers

class RxCountLoader : CountLoader {

    override fun loadCount(callback: (Int?, Throwable?) -> Unit) {
        // The callback is invoked on an IO scheduler thread, not the caller's thread.
        RubyRepository.fetchRubyCount()
                .observeOn(Schedulers.io())
                .doOnSuccess { callback(it, null) }
                .doOnError { callback(null, it) }
                .subscribe()
    }

}
