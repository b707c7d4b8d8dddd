package com.fenleren.android.switchprofile.view

import com.fenleren.android.account2.AccountLink
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.android.token.Token

/**
 * Callbacks from the profile switch screen, covering seat selection, account and level changes,
 * adding a profile, and retry after a failure.
 */
interface ProfileSwitchListener {
    fun onDismiss()

    fun onItemClicked(item: SubscriptionSeat)

    fun onAccountChanged(subscriptionToken: Token, legacy: Boolean, seatId: AccountLink)

    fun onAddProfile()

    fun onClear()

    fun onAccountLinksClicked(accountLinks: AccountLinks)

    fun onLevelSelected(level: Int)

    fun onLevelClicked(level: Level)

    fun onRetry()
}
