package com.fenleren.android.cache.timed

import retrofit2.Response
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody

/**
 * Casts the emitted item to Response<ResponseBody> and reports it with a null error.
 */
internal class ResponseBodySuccessConsumer<T>(
    private val callback: (Response<ResponseBody>?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as Response<ResponseBody>)
    }

    fun onSuccess(response: Response<ResponseBody>) {
        callback(response, null)
    }
}
