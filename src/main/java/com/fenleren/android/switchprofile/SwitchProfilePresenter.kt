/*
 * Wires the switch-profile module once per instance. viewProvider is a ViewProxy on the given
 * executor; SwitchPresenterImpl gets viewProvider.asDecorated(), SwitchRepositoryImpl gets the
 * school API, and both feed the controller that Actions wraps. The screen registers as listener
 * through viewProvider. Every listener call is then posted to the executor and reaches whichever
 * listener is set when the task runs.
 */
package com.fenleren.android.switchprofile

import com.decorator.view.PresenterView
import com.fenleren.android.account2.AccountLink
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.android.switchprofile.controller.SwitchController
import com.fenleren.android.switchprofile.controller.SwitchControllerImpl
import com.fenleren.android.switchprofile.presenter.SwitchPresenterImpl
import com.fenleren.android.switchprofile.repository.SwitchRepositoryImpl
import com.fenleren.android.switchprofile.view.ProfileSwitchListener
import com.fenleren.android.token.Token
import com.fenleren.android.utils.ExecutorProvider
import java.util.concurrent.Executor

/**
 * The switch-profile module: the screen is reached through viewProvider (its calls run on the
 * view executor), and the screen's actions go to the controller through presenter.
 */
class SwitchProfilePresenter(executorFactory: ExecutorProvider, fenlerenClassService: SchoolApi) {

    /**
     * Must be initialized before presenter, since Kotlin runs property initializers in order and
     * presenter reads it.
     */
    val viewProvider: PresenterView<ProfileSwitchListener> = ViewProxy(executorFactory.executor)

    val presenter = Actions(SwitchControllerImpl(SwitchPresenterImpl(viewProvider.asDecorated()), SwitchRepositoryImpl(fenlerenClassService)))

    /**
     * The internal constructor keeps outside modules from building Actions, so they go through
     * presenter.
     */
    class Actions internal constructor(private val controller: SwitchController) {
        /** The managed subscription, whose id the add-profile page needs when no seat is free. */
        fun load() = controller.loadSeats()

        // resume, selectLevel and switchAccount each pass straight to one controller call.
        fun resume() = controller.loadAccounts()

        /** A free seat, once the accounts are listed. */
        fun accountsLoaded() = controller.loadProfiles()

        fun selectLevel(levelId: Int) = controller.loadLevel(levelId)

        /** Frees the seat of the given user. */
        fun confirmSwitch(userId: Int) = controller.selectSeat(userId)

        fun switchAccount(account: AccountLink, parental: Boolean) = controller.switchAccount(account, parental)
    }

    private class ViewProxy(private val executor: Executor) : PresenterView<ProfileSwitchListener>, ProfileSwitchListener {
        /**
         * Null until the screen registers; while it is null, posted calls do nothing.
         */
        private var listener: ProfileSwitchListener? = null

        override fun setListener(view: ProfileSwitchListener?) {
            listener = view
        }

        /**
         * The listener is read when the task runs, not when it is posted. A call queued before
         * setListener(null) is dropped, and one queued before a new listener goes to the new one.
         */
        private fun post(call: ProfileSwitchListener.() -> Unit) = executor.execute { listener?.call() }

        override fun onLevelClicked(level: Level) = post { onLevelClicked(level) }
        override fun onAccountChanged(token: Token, isParent: Boolean, account: AccountLink) = post { onAccountChanged(token, isParent, account) }
        override fun onItemClicked(subscriptionSeat: SubscriptionSeat) = post { onItemClicked(subscriptionSeat) }
        override fun onAddProfile() = post { onAddProfile() }
        override fun onDismiss() = post { onDismiss() }
        override fun onRetry() = post { onRetry() }
        override fun onAccountsLoaded(accounts: AccountLinks) = post { onAccountsLoaded(accounts) }
        override fun onLevelSelected(level: Int) = post { onLevelSelected(level) }
        override fun onClear() = post { onClear() }
    }
}
