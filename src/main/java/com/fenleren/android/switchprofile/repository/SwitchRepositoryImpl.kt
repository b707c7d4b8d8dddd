/*
 * Implements each repository method by calling one SchoolApi method and wrapping the caller's
 * callback in a private adapter class. Each adapter is a function object that implements the
 * two-argument callback type by delegating to a lambda, and that lambda captures the wrapped
 * callback. The adapters pair a non-null error with a null result, so a callback never sees both a
 * value and an error. The Boolean adapter also turns the API's nullable status into the non-null
 * Boolean that the interface requires.
 */
package com.fenleren.android.switchprofile.repository

import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model.AccountUserId
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.ManagedSubscriptions
import com.fenleren.android.subscription2.SubscriptionSeats
import com.fenleren.android.token.Token

internal class SwitchRepositoryImpl(
        private val fenlerenClassService: SchoolApi
): SwitchRepository {

    /**
     * The plain Int id is wrapped in AccountUserId before the API call.
     */
    override fun fetchAccountToken(
            userId: Int,
            callback: (Token?, Throwable?) -> Unit
    ) = fenlerenClassService.fetchAccessToken(AccountUserId(userId), TokenCallbackAdapter(callback))

    override fun fetchAccounts(callback: (AccountLinks?, Throwable?) -> Unit) = fenlerenClassService.fetchAccountLinks(
            AccountsCallbackAdapter(callback)
    )

    /**
     * Profiles come from fetchSyncedDevices and seats come from fetchSettings; the API method
     * names differ from the repository names, so follow this mapping when tracing calls.
     */
    override fun fetchProfiles(callback: (SubscriptionSeats?, Throwable?) -> Unit) = fenlerenClassService.fetchSyncedDevices(
            ProfilesCallbackAdapter(callback)
    )

    override fun fetchLevel(id: Int, callback: (Level?, Throwable?) -> Unit) = fenlerenClassService.fetchSkills(
            id, LevelCallbackAdapter(callback)
    )

    override fun fetchSeats(callback: (ManagedSubscriptions?, Throwable?) -> Unit) = fenlerenClassService.fetchSettings(
            SeatsCallbackAdapter(callback)
    )

    /**
     * updateSeat calls checkAvailability with the seat id, which is 0 when the controller found no
     * matching seat.
     */
    override fun updateSeat(id: Int, callback: (Boolean, Throwable?) -> Unit) = fenlerenClassService.checkAvailability(
            id, BooleanCallbackAdapter(callback)
    )

    // Each adapter forwards either the result or, when one occurred, only the error.
    private class TokenCallbackAdapter(
            private val callback: (Token?, Throwable?) -> Unit
    ) : (Token?, Throwable?) -> Unit by { token, error ->
        when {
            error != null -> callback(null, error)
            else -> callback(token, null)
        }
    }

    private class AccountsCallbackAdapter(
            private val callback: (AccountLinks?, Throwable?) -> Unit
    ) : (AccountLinks?, Throwable?) -> Unit by { accounts, error ->
        when {
            error != null -> callback(null, error)
            else -> callback(accounts, null)
        }
    }

    private class ProfilesCallbackAdapter(
            private val callback: (SubscriptionSeats?, Throwable?) -> Unit
    ) : (SubscriptionSeats?, Throwable?) -> Unit by { seats, error ->
        when {
            error != null -> callback(null, error)
            else -> callback(seats, null)
        }
    }

    private class LevelCallbackAdapter(
            private val callback: (Level?, Throwable?) -> Unit
    ) : (Level?, Throwable?) -> Unit by { level, error ->
        when {
            error != null -> callback(null, error)
            else -> callback(level, null)
        }
    }

    private class SeatsCallbackAdapter(
            private val callback: (ManagedSubscriptions?, Throwable?) -> Unit
    ) : (ManagedSubscriptions?, Throwable?) -> Unit by { seats, error ->
        when {
            error != null -> callback(null, error)
            else -> callback(seats, null)
        }
    }

    private class BooleanCallbackAdapter(
            private val callback: (Boolean, Throwable?) -> Unit
    ) : (Boolean?, Throwable?) -> Unit by { status, error ->
        when {
            // Example: (true, null) becomes (true, null), (null, null) becomes (false, null), and
            // (true, e) becomes (false, e).
            error != null -> callback(false, error)
            else -> callback(status == true, null)
        }
    }

}
