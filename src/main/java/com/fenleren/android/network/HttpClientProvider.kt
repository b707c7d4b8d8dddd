/*
 * Turns a caller-configured OkHttp builder into a client, adding no settings of its own.
 */
package com.fenleren.android.network

import okhttp3.OkHttpClient

class HttpClientProvider {

    companion object HttpClientFactory {
        fun buildClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient {
            return okHttpClientBuilder
                    .build()
        }
    }
}
