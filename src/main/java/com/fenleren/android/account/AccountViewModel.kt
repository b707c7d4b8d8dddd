/*
 * Backs an account screen: the constructor starts experience, rank and seat lookups, refresh()
 * loads the current user and unread notification count, and the other public methods start
 * activities or hand off to navigators. Every Rx chain runs on the io scheduler, delivers on the
 * main thread, sends failures to the inherited error LiveData and is added to the inherited
 * disposables. The user LiveData feeds premium and hasEmail, while loadUser also sets subscribed,
 * which openSubscription and openPrivacy read.
 */
package com.fenleren.android.account

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.connection.SessionManager
import com.fenleren.android.connection.login.LoginManager
import com.fenleren.android.coursereader.ui.OfflineContentActivity
import com.fenleren.android.account2.AccountLink
import com.fenleren.android.summary.error.User
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.ranking.RankingRepository
import com.fenleren.android.settings.SettingsNavigator
import com.fenleren.android.settings.email.UpdateEmailActivity
import com.fenleren.android.settings.password.UpdatePasswordActivity
import com.fenleren.android.subscription.SubscriptionNavigator
import com.fenleren.android.subscription.SubscriptionStatusRepository
import com.fenleren.android.user.CurrentUserRepository
import com.fenleren.android.userstats.ExperienceService
import com.fenleren.android.utils.SessionPreferences
import com.fenleren.notificationcenter.view.NotificationCenterActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers

class AccountViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Stays false until loadUser succeeds, then mirrors the user's isParent flag; it picks the
     * branch in openSubscription and is passed on by openPrivacy.
     */
    var subscribed = false

    val firstName = MutableLiveData<String>()
    val user = MutableLiveData<User>()
    val currentAccount = MutableLiveData<Boolean>()
    val xpLabel = MutableLiveData<String>()
    val emailVerified = MutableLiveData<Boolean>()
    /**
     * Inverts emailVerified, so it has no value until loadUser has set emailVerified; a confirmed
     * email gives false.
     */
    val showEmailNotification: LiveData<Boolean> = Transformations.map(emailVerified) { !it }
    val premium: LiveData<Boolean> = Transformations.map(user, PremiumMapper)
    val rankLabel = MutableLiveData<String>()
    val unreadCount = MutableLiveData<Int>()
    val visible = MutableLiveData<Boolean>()
    /**
     * Holds the active user id paired with the linked accounts other than the active user, as set
     * by loadAccounts.
     */
    val accountSwitch = MutableLiveData<Pair<Int, List<AccountLink>>>()
    val versionLabel = MutableLiveData<String>()
    /**
     * All links from the last loadAccounts result, the active user included, unlike the filtered
     * list in accountSwitch.
     */
    var accounts: List<AccountLink> = ArrayList()
    val hasEmail: LiveData<Boolean> = Transformations.map(user, HasEmailMapper)

    init {
        visible.value = true
        versionLabel.value = "10.3.10 - 100400"

        // A fetched value of 120 becomes the label "120 XP".
        ExperienceService
                .fetchExperience()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { xpLabel.value = "$it XP" },
                        onError = { error.value = it }
                )
                .addTo(disposables)

        // The chain has an onComplete, so it can end without a value, and then rankLabel is
        // cleared to null. A rank of 3 yields "3e". Results here are posted rather than set
        // directly.
        RankingRepository
                .getRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { rankLabel.postValue("${it}e") },
                        onError = { error.postValue(it) },
                        onComplete = { rankLabel.postValue(null) }
                )
                .addTo(disposables)

        // Seat matching waits for the current user, so the route is decided once the user is known.
        SubscriptionStatusRepository
                .fetchSubscription()
                .zipWith(CurrentUserRepository.fetchCurrentUser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { (seats, currentUser) ->
                    currentAccount.value = seats.seats.orEmpty().any { it.subscriptionManagerId == currentUser.id.toLong() }
                }, onError = { error.value = it })
                .addTo(disposables)
    }

    fun openSettings(context: Context) {
        SettingsNavigator.openSupportSite(context)
    }

    fun showMenu(view: View) {
        SettingsNavigator.openAvatarUpdate(view.context, view)
    }

    /**
     * The notification count opens the notification centre.
     */
    fun onAvatarClick(view: View) {
        view.context.startActivity(Intent(view.context, NotificationCenterActivity::class.java))
    }

    /**
     * If view.context is null nothing is started; otherwise the activity comes from
     * IntentFactory's supportIntent.
     */
    fun openProfile(view: View) {
        view.context?.let { context ->
            context.startActivity(
                    IntentFactory(context).supportIntent
            )
        }
    }

    /**
     * Both loads subscribe independently, so the user and the unread count may arrive in either
     * order; each result replaces the earlier LiveData value.
     */
    fun refresh() {
        loadUser()
        loadUnreadCount()
    }

    /**
     * clearCurrentUser runs before fetchCurrentUser on every refresh. On success it fills user, a
     * capitalized firstName (null if the user has none), emailVerified and subscribed, which in
     * turn drive premium, hasEmail and showEmailNotification.
     */
    private fun loadUser() {
        CurrentUserRepository.clearCurrentUser()
        CurrentUserRepository
                .fetchCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = {
                    user.value = it
                    firstName.value = it.firstName?.capitalize()
                    emailVerified.value = it.isEmailConfirmed()
                    subscribed = it.isParent
                }, onError = { error.value = it })
                .addTo(disposables)
    }

    /**
     * Each call subscribes to a newly built Single from NotificationRepository, so every refresh
     * makes a new request.
     */
    private fun loadUnreadCount() {
        NotificationRepository
                .unseenCount
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { unreadCount.value = it },
                    onError = { error.value = it }
                )
                .addTo(disposables)
    }

    /**
     * Only the account-links callback does anything; login success and failure are ignored.
     * Nothing is emitted while user has no value, so this should run after loadUser has succeeded.
     */
    fun loadAccounts(context: Context) {
        LoginManager(context).fetchAccountLinks(object : LoginManager.LoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailure(error: String) {}
        }, object : LoginManager.AccountLinksCallback {
            override fun onAccountLinksFound(links: List<AccountLink>) {
                accounts = links
                val activeId = user.value?.id
                // With links for users 5 and 7 and active user 5, filtered is [7] and
                // accountSwitch becomes (5, [7]).
                val filtered = links.filter {
                    it.user.id != activeId
                }

                val user = user.value
                if (user != null) {
                    val user1UserId = SessionPreferences.getFirstUserId(context)
                    // Skipped only when none of the parent cases applies and the current user is the stored first user
                    val allowed = user.isParent && links.isNotEmpty() || user.isParent && links.isEmpty() && user.isPremium || user1UserId != user.id

                    // && binds tighter than ||. A non-parent whose id 5 equals the stored first
                    // user id gets no update; the same case with id 7 does, as does any parent
                    // with links, while a parent with no links needs isPremium.
                    if (allowed) {
                        // If activeId is null the pair uses 0 as the id.
                        accountSwitch.value = (activeId?.let { Pair(it, filtered) } ?: Pair(0, filtered))
                    }
                }
            }
        })
    }

    fun openAccountDetails(context: Context) {
        SettingsNavigator.openUpdatePersonalInfo(context)
    }

    /**
     * Before loadUser succeeds subscribed is false, so the SubscriptionNavigator path is taken.
     */
    fun openSubscription(context: Context) {
        if (subscribed) {
            context.startActivity(IntentFactory(context).parentPremiumIntent)
        } else {
            SubscriptionNavigator.openSubscription(context, TrackingSource.SETTINGS)
        }
    }

    fun showBanner(context: Context) {
        visible.value = true
    }

    fun openUpdateEmail(context: Context) {
        context.startActivity(Intent(context, UpdateEmailActivity::class.java))
    }

    fun openUpdatePassword(context: Context) {
        context.startActivity(Intent(context, UpdatePasswordActivity::class.java))
    }

    fun openPrivacy(context: Context) {
        SettingsNavigator.openSubscriptions(context, subscribed)
    }

    fun openHelpCenter(context: Context) {
        SettingsNavigator.openLegalNotices(context)
    }

    fun openTerms(context: Context) {
        SettingsNavigator.dialSupport(context)
    }

    fun openOfflineContent(context: Context) {
        context.startActivity(Intent(context, OfflineContentActivity::class.java))
    }

    fun openSupport(activity: FragmentActivity) {
        SettingsNavigator.openSchooling(activity)
    }

    fun connectToAccount(fragment: FragmentManager?, context: Context) {
        SessionManager.showSignOutDialog(fragment, context)
    }

    /**
     * Both mappers feed Transformations.map over user; hasEmail is false for an empty or
     * whitespace-only email.
     */
    private object HasEmailMapper : Function<User, Boolean> {
        override fun apply(user: User) = user.email.isNotBlank()
    }

    private object PremiumMapper : Function<User, Boolean> {
        override fun apply(user: User) = user.isPremium
    }
}
