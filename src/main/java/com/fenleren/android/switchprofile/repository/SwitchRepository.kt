/*
 * Wraps the remote calls in callbacks that receive a nullable result and a nullable error; the
 * controller checks the error and also treats a null result as failure.
 */
package com.fenleren.android.switchprofile.repository

import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.ManagedSubscriptions
import com.fenleren.android.subscription2.SubscriptionSeats
import com.fenleren.android.token.Token

internal interface SwitchRepository {
    fun fetchAccountToken(userId: Int, callback: (Token?, Throwable?) -> Unit)
    fun fetchAccounts(callback: (AccountLinks?, Throwable?) -> Unit)
    fun fetchProfiles(callback: (SubscriptionSeats?, Throwable?) -> Unit)
    fun fetchLevel(id: Int, callback: (Level?, Throwable?) -> Unit)
    fun fetchSeats(callback: (ManagedSubscriptions?, Throwable?) -> Unit)
    /**
     * Unlike the other methods, this one returns a non-null Boolean, so failure has to be reported
     * as false.
     */
    fun updateSeat(id: Int, callback: (Boolean, Throwable?) -> Unit)
}
