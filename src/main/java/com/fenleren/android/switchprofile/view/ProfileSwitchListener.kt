/*
 * Callbacks the switch-profile screen receives: loaded accounts, a finished switch with its token,
 * level data, a subscription seat, and dismiss, retry or clear events. The activity below
 * implements it and hands itself to the presenter's view provider.
 */
package com.fenleren.android.switchprofile.view

import com.fenleren.android.account2.AccountLink
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.android.token.Token

interface ProfileSwitchListener {
    fun onLevelClicked(level: Level)

    fun onAccountChanged(token: Token, isParent: Boolean, account: AccountLink)

    fun onItemClicked(subscriptionSeat:SubscriptionSeat)

    fun onAddProfile()

    fun onDismiss()

    fun onRetry()

    fun onAccountsLoaded(accounts: AccountLinks)

    fun onLevelSelected(level: Int)

    fun onClear()
}
