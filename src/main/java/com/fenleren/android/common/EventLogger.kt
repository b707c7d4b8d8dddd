/*
 * Formats analytics events into single text lines and sends them to the remote Logger, most of
 * them tagged with the current user. Every public method except logEvent, logThrowable and
 * ignoreMessage starts an asynchronous lookup of the current user on the io scheduler. When that
 * lookup delivers, the line is built through logInfo or logErrorDetails, then logWithPriority, and
 * finally sendLog. The methods return before anything is logged, and the try blocks catch only
 * exceptions thrown while the subscription is being set up.
 */
package com.fenleren.android.common

import android.text.TextUtils
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.summary.error.User
import com.fenleren.android.events.BaseEvent
import com.fenleren.android.user.UserRepository
import com.remote.logging.Logger
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.fenleren.android.common.ErrorReporter

object EventLogger {
    /**
     * Only the title, message and key-suffix format is applied here; no user lookup runs, and the
     * line goes to ignoreMessage.
     */
    fun logEvent(event: AnalyticsEvent, message: String) {
        val line = buildMessage(event, message, null, null)
        ignoreMessage(line)
    }

    fun logUserEvent(event: AnalyticsEvent) {
        try {
            val user =
                UserRepository
                    .findCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            // Only onSuccess is given, so a lookup that finishes without a user logs nothing.
            user.subscribeBy(
                onSuccess = {
                    logInfo(it, event, "")
                },
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun logUserMessage(
        event: AnalyticsEvent,
        message: String,
    ) {
        try {
            val user =
                UserRepository
                    .findCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            // Lookup failures are dropped, so the message is not logged and nothing is reported.
            user.subscribeBy(
                onSuccess = {
                    logInfo(it, event, message)
                },
                onError = {
                },
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun logErrorWithThrowable(
        event: AnalyticsEvent,
        message: String? = null,
        key: String? = null,
        throwable: Throwable,
    ) {
        try {
            val user =
                UserRepository
                    .findCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            // Every outcome logs: a found user adds id and mail, while an empty or failed lookup
            // logs with no user. The throwable's text fills the Message field, the message
            // argument fills the key slot, and key fills the value slot.
            user.subscribeBy(
                onSuccess = {
                    logErrorDetails(
                        it,
                        event,
                        throwable.toString(),
                        message,
                        key,
                    )
                },
                onComplete = {
                    logErrorDetails(
                        null,
                        event,
                        throwable.toString(),
                        message,
                        key,
                    )
                },
                onError = {
                    logErrorDetails(
                        null,
                        event,
                        throwable.toString(),
                        message,
                        key,
                    )
                },
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun logThrowable(
        event: AnalyticsEvent,
        throwable: Throwable,
    ) {
        // With key and message both null, formatSuffix yields nothing, so the line ends at the
        // throwable text.
        logErrorWithThrowable(
            event = event,
            key = null,
            message = null,
            throwable = throwable,
        )
    }

    fun logEventMessage(
        event: AnalyticsEvent,
        key: String? = null,
        value: String? = null,
        message: String = "",
    ) {
        try {
            val user =
                UserRepository
                    .findCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            // Lines are logged at priority E through logErrorDetails, and a failed lookup is
            // dropped without a report.
            user.subscribeBy(
                onSuccess = {
                    logErrorDetails(
                        it,
                        event,
                        message,
                        key,
                        value,
                    )
                },
                onComplete = {
                    logErrorDetails(
                        null,
                        event,
                        message,
                        key,
                        value,
                    )
                },
                onError = {
                },
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun logPluginEvent(
        event: BaseEvent,
        message: String? = null,
        key: String? = null,
        value: String? = null,
    ) {
        try {
            val user =
                UserRepository
                    .findCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            // The event's label, not its title, becomes the Event field, and lookup errors go to
            // ErrorReporter.
            user.subscribeBy(
                onSuccess = {
                    sendLog(
                        priority = "I",
                        user = it,
                        eventName = event.label,
                        message = message,
                        key = key,
                        value = value,
                    )
                },
                onError = {
                    ErrorReporter.report(it)
                },
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    // The line is discarded; nothing is sent.
    fun ignoreMessage(line: String) {
    }

    private fun buildMessage(
        event: AnalyticsEvent,
        message: String?,
        key: String?,
        value: String?,
    ): String =
        buildString {
            append(event.title)
            // For title "Login" and message "ok" with no key, the line is "Login - ok"; a null
            // message adds nothing.
            append(if (message == null) "" else " - $message")
            append(formatSuffix(key, value))
        }

    /**
     * TextUtils.isEmpty treats null and "" alike, so no suffix appears without a key; key "id"
     * with a null value gives " - id: -".
     */
    private fun formatSuffix(
        key: String?,
        value: String?,
    ): String =
        if (TextUtils.isEmpty(key)) {
            ""
        } else {
            " - $key: ${value ?: "-"}"
        }

    private fun logInfo(
        user: User?,
        event: AnalyticsEvent,
        message: String?,
    ) {
        logWithPriority(
            priority = "I",
            user = user,
            event = event,
            message = message,
        )
    }

    private fun logErrorDetails(
        user: User?,
        event: AnalyticsEvent,
        message: String?,
        key: String?,
        value: String?,
    ) {
        logWithPriority(
            priority = "E",
            user = user,
            event = event,
            message = message,
            key = key,
            value = value,
        )
    }

    /**
     * Shared by logInfo and logErrorDetails; key and value default to null, so info lines carry no
     * suffix.
     */
    private fun logWithPriority(
        priority: String,
        user: User?,
        event: AnalyticsEvent,
        message: String?,
        key: String? = null,
        value: String? = null,
    ) {
        sendLog(
            priority = priority,
            user = user,
            eventName = event.title,
            message = message,
            key = key,
            value = value,
        )
    }

    private fun sendLog(
        priority: String,
        user: User?,
        eventName: String?,
        message: String?,
        key: String?,
        value: String?,
    ) {
        val body =
            buildString {
                // Every body starts with the separator and this fixed version field, so each line
                // begins with " - ".
                append(" - Version: 100400")
                append(" - Priority: $priority")
                // Id and mail appear only when a user was found.
                append(if (user == null) "" else " - UserId: ${user.id}" + " - Mail: ${user.email}")
                append(" - Event: $eventName")
                // A null message is written as the text "null" by the string template.
                append(" - Message: $message")
                append(formatSuffix(key, value))
            }

        // For every path that goes through a user lookup, this runs on an io scheduler thread.
        Logger.getInstance().log(body)
    }
}
