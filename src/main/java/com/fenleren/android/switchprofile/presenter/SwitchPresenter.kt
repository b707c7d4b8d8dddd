/*
 * Lists the outcomes the controller can report: loaded accounts, a token for switching, a level, a
 * seat, and several failure or completion signals.
 */
package com.fenleren.android.switchprofile.presenter

import com.fenleren.android.account2.AccountLink
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.android.token.Token

internal interface SwitchPresenter {
    fun showAccounts(accounts: AccountLinks)
    fun showAccountSwitch(token: Token, parental: Boolean, account: AccountLink)
    fun showLevelChoice(level: Level)
    fun showLoadFailure()
    fun showLoading()
    fun showLevel(levelId: Int)
    fun hideLoading()
    fun showNoSeats()
    fun showError()

    /**
     * The controller calls this only after updateSeat reports true.
     */
    fun onSeatChanged()
    fun showSeat(seat: SubscriptionSeat)
}
