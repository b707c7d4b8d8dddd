/*
 * Handles 401 replies for the app's HTTP client as an OkHttp interceptor. It proceeds with the
 * request once, then on a 401 parses the error body into ErrorApi and picks one of three paths. A
 * failed refresh-token call signs out. A double-login authentication failure flags the account as
 * stolen and signs out. An expired or invalid bearer token triggers a synchronous refresh with the
 * long-lived token and one retry with the new short-lived token. In every other case the original
 * response is returned unchanged.
 */
package com.fenleren.android.network

import retrofit2.Converter
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.connection.SessionManager
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.model.ErrorApi
import com.fenleren.android.utils.SessionPreferences

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Declared as an object, so a single instance with no state of its own is shared by every chain it
 * is added to.
 */
object AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        var response = chain.proceed(request)
        if (isUnauthorized(response)) {
            val errorApi = parseErrorApi(response)

            // This check comes first, so a 401 on the refresh call itself signs out instead of
            // being treated as another expired token.
            if (isRefreshTokenRequest(request)) {
                SessionManager.signOut()
            } else if (isSessionInvalidated(errorApi)) {
                SessionPreferences.setStolenAccount(true)
                SessionManager.signOut()
            } else if (hasTokenExpired(errorApi)) {
                val longToken = TokenStorage.longToken
                if (longToken == null) {
                    SessionManager.signOut()
                } else {
                    // The refresh runs synchronously on the current interceptor thread. A null
                    // body, a null short-lived token (thrown by !!) or any exception leaves the
                    // original 401 response as the result.
                    val refreshCall = ApiClient.createApi().refreshToken(longToken)
                    try {
                        val token = refreshCall.execute().body()
                        if (token != null) {
                            TokenStorage.saveToken(token)
                            // The Authorization header is removed before the new one is added, so
                            // the retried request carries exactly one value.
                            request = request.newBuilder()
                                    .removeHeader("Authorization")
                                    .addHeader("Authorization", token.getShortLivedToken()!!)
                                    .build()
                            response = chain.proceed(request)
                        }
                    } catch (e: Exception) {
                        // A failed refresh is only logged; no sign-out happens on this path.
                        EventLogger.logErrorWithThrowable(AnalyticsEvent.REFRESH_TOKEN, throwable = e)
                    }

                }
            }
        }

        return response
    }

    private fun isSessionInvalidated(errorApi: ErrorApi): Boolean {
        return hasAuthenticationFailed(errorApi) && hasDoubleLoginError(errorApi)
    }

    private fun hasDoubleLoginError(errorApi: ErrorApi): Boolean {
        // Returns true as soon as the second component of any fenlerenErrors entry equals
        // "double_login".
        errorApi.fenlerenErrors.forEach { (_, fenlerenError) ->
            if (fenlerenError == "double_login") return true
        }
        return false
    }

    private fun parseErrorApi(response: Response): ErrorApi {
        var errorApi = ErrorApi()
        try {
            // Any parsing exception falls back to an empty default ErrorApi, so none of the error
            // checks match and the 401 is returned as is.
            errorApi = convertErrorBody(response)
        } catch (e: Exception) {
            EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER, throwable = e)
        }

        return errorApi
    }

    private fun convertErrorBody(response: Response): ErrorApi {
        val converter: Converter<ResponseBody, ErrorApi> = ApiClient.retrofit.responseBodyConverter(ErrorApi::class.java, emptyArray<Annotation>())

        return try {
            // peekBody copies the body without consuming it, so the response that is returned can
            // still be read by the caller.
            converter.convert(response.peekBody(Long.MAX_VALUE))!!
        } catch (e: IOException) {
            ErrorApi(errors = mutableListOf(), fenlerenErrors = mutableListOf())
        }
    }

    private fun hasAuthenticationFailed(errorApi: ErrorApi): Boolean {
        // errors is a list, so this and hasTokenExpired match whole elements exactly, including
        // case.
        return errorApi.errors.contains("authentication failed")
    }

    private fun isUnauthorized(response: Response): Boolean {
        return response.code() == 401
    }

    private fun hasTokenExpired(errorApi: ErrorApi): Boolean {
        return errorApi.errors.contains("Token expired") || errorApi.errors.contains("Invalid bearer")
    }

    private fun isRefreshTokenRequest(request: Request): Boolean {
        // Matches ApiService.refreshToken only while its path keeps the "refresh-token" segment
        // and the POST method.
        return request.url().pathSegments().contains("refresh-token") && request.method() == "POST"
    }

}
