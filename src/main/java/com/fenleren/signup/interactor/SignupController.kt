/*
 * Drives the signup screen through SignupPresenter. It loads school levels from LevelRepository,
 * and it runs a Facebook login followed by a profile fetch. loadLatestLevel must come first,
 * because it picks the level id that loadLevels needs. Repository and Facebook calls all subscribe
 * on the io scheduler. Level results are observed on the main thread, while Facebook results are
 * observed on the computation scheduler.
 */
package com.fenleren.signup.interactor

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.fenleren.android.curriculum.model.Curriculums
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.signup.presenter.SignupPresenter
import com.fenleren.signup.data.FacebookLogin
import com.fenleren.signup.data.LevelRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class SignupController(private val presenter: SignupPresenter, private val repository: LevelRepository)
    : FacebookSignupController {

    override fun loadLatestLevel() {
        repository.loadLevels { levels, error ->
            if (error != null || levels == null || levels.isEmpty()) {
                // An error, a null list or an empty one all end here; the empty check also keeps
                // first() below from throwing.
                presenter.showError()
            } else {
                // Most recent school year first
                val latestLevel = levels.sortedByDescending { it.end }.first()
                // Example: levels with end 5 and end 9 sort as 9, 5, so the level ending at 9
                // names the year and its id is passed to loadLevels.
                presenter.showYearName(latestLevel.name)
                loadLevels(latestLevel.id)
            }
        }
    }

    /**
     * Runs both fetches in parallel through zip, so nothing is shown until both succeed, and a
     * failure of either one goes to showError.
     */
    fun loadLevels(latestLevelId: Int) {
        val levelsFetch = repository.fetchLevels()
        val latestLevelFetch = repository.fetchLevel(latestLevelId)
        Single.zip(
            levelsFetch,
            latestLevelFetch, BiFunction<List<Level>, Curriculums, Unit> { t1, t2 ->
                val latestLevels = t2.curriculums
                // Example: curriculums with levelIds 4 then 2 over levels 1..5 give [4, 2], in
                // curriculum order. A level id listed by two curriculums is added twice, and null
                // curriculums give an empty list.
                val selectedLevels = mutableListOf<Level>()
                // Keep only the levels that belong to one of the fetched curriculums
                latestLevels?.forEach { curriculum ->
                    selectedLevels.addAll(t1.filter {level ->
                        level.id == curriculum.levelId
                    })
                }
                presenter.showLevels(selectedLevels)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                presenter.showError()
            }
            .subscribe()
    }

    /**
     * Logs out any current Facebook session before binding. The login stream then does one of
     * three things: it completes without a value and reports success, it emits a result whose
     * token starts the profile fetch, or it fails, shows the message and logs out again.
     */
    override fun bindFacebookButton(facebookSignupButton: LoginButton, facebookCallbackManager: CallbackManager) {
        LoginManager.getInstance().logOut()
        FacebookLogin.loginWithFacebook(facebookSignupButton, facebookCallbackManager)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .doOnComplete {
                LoginManager.getInstance().logOut()
                presenter.showSignupSuccess()
            }
            .doOnSuccess {
                loadFacebookProfile(it.a())
            }
            .doOnError { error ->
                presenter.showErrorMessage(error.message ?: "")
                // The message falls back to "" when the error carries none.
                LoginManager.getInstance().logOut()
            }
            .subscribe()
    }

    /**
     * A profile whose email is null or "" goes to showMissingEmail, and any other profile is shown
     * in full. Errors pass their message on, or "" if there is none.
     */
    private fun loadFacebookProfile(accessToken: AccessToken) {
        FacebookLogin.fetchProfile(accessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .doOnSuccess {profile ->
                when {
                    profile.email.isNullOrEmpty() -> presenter.showMissingEmail()
                    else -> presenter.showUserProfile(profile)
                }
            }
            .doOnError {error->
                presenter.showErrorMessage(error.message ?: "")
            }
            .subscribe()
    }
}
