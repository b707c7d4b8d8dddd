/*
 * Keeps the signed-in user in one volatile field. Reads return it when set and otherwise load it
 * through ApiClient with TokenStorage.token. A successful load, avatar upload or
 * personal-information update writes the field, and clearCurrentUser empties it so the next read
 * loads again. Account links and user config go to the API on every call and leave the field
 * alone.
 */
package com.fenleren.android.user

import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.network.common.base.UserConfig
import com.fenleren.android.settings.avatar.AvatarUpdate
import com.fenleren.android.settings.personalinfo.PersonalInformation
import com.fenleren.android.summary.error.User
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in user: fetched once from "current-user" with the stored token and kept until the
 * session changes (clearCurrentUser) or a refresh is asked for. Also reached as UserRepository.
 */
object CurrentUserRepository {

    /**
     * Volatile because the Rx callbacks that write it may run on threads other than the readers'.
     */
    @Volatile
    private var currentUser: User? = null

    /**
     * The cache is checked when this is called, not when the Single is subscribed, so a Single
     * built while the field is empty always makes a request.
     */
    fun fetchCurrentUser(): Single<User> =
            currentUser?.let { Single.just(it) } ?: loadCurrentUser()

    fun getCurrentUser(): Single<User> = fetchCurrentUser()

    fun findCurrentUser(): Maybe<User> = fetchCurrentUser().toMaybe()

    /**
     * Reloads the user in the background, after a change the server made (a purchase...).
     */
    fun refreshCurrentUser(): Disposable = loadCurrentUser().subscribeOn(Schedulers.io()).subscribe({}, {})

    /**
     * The token is read when the request is built; a failed load leaves currentUser as it was.
     */
    private fun loadCurrentUser(): Single<User> =
            ApiClient.createApi().getCurrentUser(TokenStorage.token).doOnSuccess { currentUser = it }

    fun clearCurrentUser() {
        currentUser = null
    }

    fun fetchUserStatistics(): Single<AccountLinks> = ApiClient.createApi().getAccountLinks(TokenStorage.token)

    fun getAccountStatistics(): Single<AccountLinks> = fetchUserStatistics()

    /**
     * Sends the user's avatar; the stored user takes it once the server has accepted it.
     */
    fun uploadAvatar(user: User): Completable =
            ApiClient.createApi().updateAvatar(TokenStorage.token, AvatarUpdate(user.avatarId))
                    .doOnComplete { currentUser = user }

    /**
     * Like uploadAvatar, stores the object passed in, not a reply from the server.
     */
    fun update(user: User): Completable =
            ApiClient.createApi().updatePersonalInformation(TokenStorage.token, PersonalInformation(user))
                    .doOnComplete { currentUser = user }

    fun getCurrentUserConfig(): Single<UserConfig> = ApiClient.createApi().getUserConfig(TokenStorage.token)

    fun updateUserConfig(userConfig: UserConfig): Completable =
            ApiClient.createApi().updateUserConfig(TokenStorage.token, userConfig)
}
