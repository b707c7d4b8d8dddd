/*
 * Loads the current user, its account statistics and its user config in three independent
 * background requests when the view model is created, and exposes the results as LiveData for the
 * data-bound layout. Each change of first or last name is run through validate() into
 * validationResult, which the screen uses to enable saving. onUpdateClicked writes the edited
 * names and birth date into a copy of the loaded user and sends it, then sends the notification
 * and marketing flags in a separate request. Every subscription is added to disposables, and every
 * failure is posted to error.
 */
package com.fenleren.android.settings.personalinfo

import android.app.Application
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.network.common.base.UserConfig
import com.fenleren.android.settings.account.AccountNavigator
import com.fenleren.android.summary.error.CalendarDate
import com.fenleren.android.summary.error.User
import com.fenleren.android.user.UserRepository
import com.fenleren.signup.validateFirstName
import com.fenleren.signup.validateLastName
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PersonalInfoViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Null until getCurrentUser succeeds; while null, onUpdateClicked sends only the config
     * request and the delete-account flag is never set.
     */
    var user: User? = null
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val deleteAccountVisible = MutableLiveData<Boolean>()
    /**
     * Holds the loaded user's birth date; it must have a value before onUpdateClicked runs, which
     * reads it with !!.
     */
    val validation = MutableLiveData<CalendarDate>()
    val notificationsEnabled = MutableLiveData<Boolean>()
    val marketingEnabled = MutableLiveData(false)
    /**
     * Stays empty until a name first arrives, then is recomputed from both fields on each non-null
     * change of either one.
     */
    val validationResult = MediatorLiveData<UpdatePersonalInfoValidation>()
    val updateCompleted = MutableLiveData<Boolean>()

    init {
        validationResult.addSource(firstName) {
            if (it != null) {
                validationResult.value = validate()
            }
        }
        validationResult.addSource(lastName) {
            if (it != null) {
                validationResult.value = validate()
            }
        }
        // Setting firstName and lastName here also fires the mediator sources above, so the form
        // is validated as soon as the user loads.
        disposables.add(
            UserRepository
                .getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    this.error.value = it
                }, onSuccess = {
                    user = it
                    firstName.value = it.firstName
                    lastName.value = it.lastName
                    validation.value = it.birthCalendarDate
                })
        )
        // This request runs alongside getCurrentUser, and its success handler reads the cached
        // user rather than the statistics value.
        disposables.add(
            UserRepository
                .getAccountStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    this.error.value = it
                }, onSuccess = {
                    user?.let {
                        // Shown for a parent, or for any user who is not a profile; for example,
                        // isParent false with isProfile true hides it.
                        deleteAccountVisible.value = it.isParent || !it.isProfile
                    }

                })
        )
        // marketingEnabled starts as false so it has a value before this request returns, while
        // notificationsEnabled stays null until then.
        disposables.add(
            UserRepository
                .getCurrentUserConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    this.error.value = it
                }, onSuccess = {
                    notificationsEnabled.value = it.visibleInParentDashboard
                    marketingEnabled.value = it.marketingCommunicationAllowed
                })
        )
    }

    /**
     * Needs firstName, lastName and validation to hold values, since each is read with !!. Only
     * the user update sets updateCompleted, so completion of the config request does not drive the
     * screen.
     */
    fun onUpdateClicked(view: View) {
        // The birth date goes onto the cached user before the copy is taken, so the copy sent
        // below carries it.
        user?.birthCalendarDate = validation.value!!
        // Null when no user has loaded, in which case the update request below is skipped.
        val updatedUser = user?.copy(
            firstName = firstName.value!!,
            lastName = lastName.value!!
        )
        updatedUser?.let {
            UserRepository
                .update(updatedUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .also {
                    disposables.add(
                        it.subscribeBy(onError = {
                            error.value = it
                        }, onComplete = {
                            updateCompleted.value = true
                        })
                    )
                }
        }

        // Sent on every click, even without a loaded user, using whatever the two flags currently
        // hold.
        UserRepository
            .updateUserConfig(UserConfig(notificationsEnabled.value, marketingEnabled.value))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .also {
                // Completion is ignored here; only a failure is surfaced, through error.
                disposables.add(
                    it.subscribeBy(onError = {
                        error.value = it
                    }, onComplete = {
                    })
                )
            }
    }

    /**
     * Uses the clicked view's context to open the delete-account screen.
     */
    fun onDeleteAccountClicked(view: View) {
        AccountNavigator.openDeleteAccount(view.context)

    }

    /**
     * Checks the current values, which may be null, and returns one error per field; a null error
     * means that field passed.
     */
    fun validate(): UpdatePersonalInfoValidation {
        val firstNameError = validateFirstName(firstName.value)
        val lastNameError = validateLastName(lastName.value)

        return UpdatePersonalInfoValidation(firstNameError, lastNameError)
    }
}
