package com.fenleren.android.cache.timed

import retrofit2.Response as m
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody

/**
 * Casts the emitted item to m<ResponseBody> and reports it with a null error.
 */
internal class ResponseBodySuccessConsumer<T>(
    private val callback: (m<ResponseBody>?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as m<ResponseBody>)
    }

    fun onSuccess(response: m<ResponseBody>) {
        callback(response, null)
    }
}
