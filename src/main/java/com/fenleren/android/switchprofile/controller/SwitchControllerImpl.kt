/*
 * Turns each user action into one asynchronous repository call and, in its callback, chooses which
 * presenter method reports success or failure. Every handler treats a null result the same as an
 * error. The only shared state is the seat list kept from loadProfiles, which selectSeat reads
 * later, so selectSeat finds a real seat id only after a successful loadProfiles. Nothing here
 * switches threads, so presenter calls run on whatever thread the repository callback uses.
 */
package com.fenleren.android.switchprofile.controller

import com.fenleren.android.account2.AccountLink
import com.fenleren.android.subscription2.SubscriptionSeats
import com.fenleren.android.switchprofile.presenter.SwitchPresenter
import com.fenleren.android.switchprofile.repository.SwitchRepository

internal class SwitchControllerImpl(
        private val presenter: SwitchPresenter,
        private val repository: SwitchRepository
) : SwitchController {

    /**
     * Set only by a successful loadProfiles, it stays null until then and keeps its old value when
     * a later load fails.
     */
    private var state: SubscriptionSeats? = null

    override fun loadProfiles() {
        repository.fetchProfiles { profiles, error ->
            if (error != null || profiles == null) {
                presenter.showLoadFailure()
                return@fetchProfiles
            }

            state = profiles
            // Only the first seat for which isNone() is true is shown, and if no seat matches,
            // nothing is shown.
            profiles.seats
                ?.firstOrNull { it.isNone() }
                ?.also { presenter.showSeat(it) }
        }
    }

    override fun loadLevel(levelId: Int) {
        repository.fetchLevel(levelId) { level, error ->
            if (error != null || level == null) {
                presenter.showLoading()
                return@fetchLevel
            }

            presenter.showLevelChoice(level)
        }
    }

    override fun switchAccount(account: AccountLink, parental: Boolean) {
        repository.fetchAccountToken(account.user.id) { token, error ->
            if (error != null || token == null) {
                presenter.hideLoading()
                return@fetchAccountToken
            }

            presenter.showAccountSwitch(token, parental, account)
        }
    }

    override fun loadAccounts() {
        repository.fetchAccounts { accounts, error ->
            if (error != null || accounts == null || accounts.links.isNullOrEmpty()) {
                presenter.hideLoading()
                return@fetchAccounts
            }

            presenter.showAccounts(accounts)
        }
    }

    override fun selectSeat(unlinkUserId: Int) {
        // 0 when no known seat belongs to the user
        val seatId = state?.seats
            ?.firstOrNull { it.userId == unlinkUserId.toLong() }
            ?.id ?: 0

        // The seat id passed here can be 0, and the callback's status must be exactly true to
        // count as success.
        repository.updateSeat(seatId) { status, error ->
            when {
                error != null || status != true -> presenter.showError()
                else -> presenter.onSeatChanged()
            }
        }
    }

    /**
     * Passes the first subscription's id to showLevel, because also returns that id and so skips
     * the elvis; a null or empty list or a null id falls through to showNoSeats.
     */
    override fun loadSeats() {
        repository.fetchSeats { seats, error ->
            when {
                error != null -> presenter.showNoSeats()

                else -> seats?.subscriptions
                    ?.takeIf(Collection<*>::isNotEmpty)
                    ?.first()?.id
                    ?.also(presenter::showLevel)
                    ?: presenter.showNoSeats()
            }
        }
    }

}
