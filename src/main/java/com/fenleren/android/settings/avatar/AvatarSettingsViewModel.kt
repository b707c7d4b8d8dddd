/*
 * Holds the current user while the avatar is being edited. Loading starts when the view model is
 * built, runs on an IO thread and is delivered on the main thread, where the user goes into
 * currentUser or the failure into the inherited error. selectAvatar changes only the in-memory
 * copy, and saveAvatar uploads whatever currentUser then holds, setting finish when the upload
 * completes.
 */
package com.fenleren.android.settings.avatar

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.summary.error.User
import com.fenleren.android.user.CurrentUserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class AvatarSettingsViewModel(application: Application) : BaseViewModel(application) {

    val currentUser = MutableLiveData<User>()

    init {
        disposables.add(
            CurrentUserRepository.fetchCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        error.value = it
                    },
                    onSuccess = {
                        currentUser.value = it
                    }
                )
        )
    }

    fun selectAvatar(avatarName: String) {
        // If the user has not loaded yet, currentUser is null and the selection is dropped; it
        // stays null.
        currentUser.value = currentUser.value?.copy(
            avatarId = parseAvatarId(avatarName)
        )
    }

    fun saveAvatar(view: View) {
        // Nothing is uploaded while currentUser is null.
        currentUser.value?.let {
            disposables.add(
                CurrentUserRepository.uploadAvatar(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            error.value = it
                        },
                        onComplete = {
                            finish.value = true
                        }
                    )
            )
        }
    }
}
