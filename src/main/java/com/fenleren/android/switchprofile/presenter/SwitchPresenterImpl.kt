/*
 * Forwards each presenter call straight to one ProfileSwitchListener method, with no state or
 * checks of its own.
 */
package com.fenleren.android.switchprofile.presenter

import com.fenleren.android.account2.AccountLink
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.android.switchprofile.view.ProfileSwitchListener
import com.fenleren.android.token.Token

internal class SwitchPresenterImpl(
        private val view: ProfileSwitchListener
) : SwitchPresenter {

    /**
     * showLoading maps to onAddProfile and hideLoading maps to onRetry, so the view receives these
     * names instead of loading states.
     */
    override fun showLoading() {
        view.onAddProfile()
    }

    override fun showLevel(levelId: Int) {
        view.onLevelSelected(level = levelId)
    }

    override fun showLevelChoice(level: Level) {
        view.onLevelClicked(level)
    }

    override fun showAccounts(accounts: AccountLinks) {
        view.onAccountsLoaded(accounts)
    }

    override fun showSeat(seat: SubscriptionSeat) {
        view.onItemClicked(subscriptionSeat = seat)
    }

    override fun showAccountSwitch(token: Token, parental: Boolean, account: AccountLink) {
        view.onAccountChanged(token, parental, account)
    }

    override fun hideLoading() {
        view.onRetry()
    }

    /**
     * showError, showNoSeats and showLoadFailure all end in onDismiss, so the view cannot tell
     * these three cases apart.
     */
    override fun showError() {
        view.onDismiss()
    }

    override fun showNoSeats() {
        view.onDismiss()
    }

    override fun showLoadFailure() {
        view.onDismiss()
    }

    /**
     * The controller reaches this only from selectSeat, after updateSeat reports true.
     */
    override fun onSeatChanged() {
        view.onClear()
    }

}
