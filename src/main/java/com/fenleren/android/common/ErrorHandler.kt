/*
 * Turns a network-call failure into a message shown on a ViewContract, then logs it as an
 * analytics event. HTTP errors use the first error in the server's body, while timeouts, other I/O
 * errors and everything else get fixed strings.
 */
package com.fenleren.android.common

import com.google.gson.GsonBuilder
import com.fenleren.android.R
import com.fenleren.android.common.a.AnalyticsEvent
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

object ErrorHandler {

    private val gsonBuilder = GsonBuilder()
    private val gson = gsonBuilder.create()

    fun showError(view: ViewContract, error: Throwable) {
        // SocketTimeoutException is an IOException, so its branch must come before the IOException
        // branch or timeouts would show the network message.
        when (error) {
            is HttpException -> {
                view.showError(parseErrorMessage(view, error.response()!!.errorBody()))
            }
            is SocketTimeoutException -> {
                view.showError(getMessageString(view, R.string.timeout_error))
            }
            is IOException -> {
                view.showError(getMessageString(view, R.string.network_error))
            }
            else -> {
                view.showError(getMessageString(view, R.string.unknown_error))
            }
        }

        // Runs for every error kind, after the message is shown.
        EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER, throwable = error)
    }

    private fun getMessageString(view: ViewContract, stringId: Int): String {
        return view.context!!.getString(stringId)
    }

    private fun parseErrorMessage(view: ViewContract, body: ResponseBody?): String {
        return try {
            // An empty error list makes first() throw, and the catch then shows the generic
            // message.
            val fenlerenError = if (body != null) gson.fromJson(body.string(), FenlerenErrors::class.java).fenlerenErrors.first() else null
            val errorMessageId = fenlerenError?.errorStringRes ?: R.string.error_occurred_contact_us
            view.context!!.getString(errorMessageId)
        } catch (e: Exception) {
            // On a parse failure the generic message is shown to the user.
            view.context!!.getString(R.string.error_occurred_contact_us)
        }
    }

}
