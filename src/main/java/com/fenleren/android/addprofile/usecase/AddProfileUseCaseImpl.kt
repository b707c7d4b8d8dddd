/*
 * Runs add-profile actions against the repository with work subscribed on the io scheduler and
 * results observed on the Android main thread. Each success or failure becomes a presenter call.
 * Levels come from zipping two reads, profile additions from Completable writes, and the seat
 * choice from a callback query with no scheduler change.
 */
package com.fenleren.android.addprofile.usecase

import com.fenleren.android.addprofile.presenter.AddProfilePresenter
import com.fenleren.android.addprofile.repository.ProfileRepository
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.PossibleLevels
import com.fenleren.android.utils.ApiErrorParser
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class AddProfileUseCaseImpl(private val presenter: AddProfilePresenter,
                            private val repository: ProfileRepository)
    : AddProfileUseCase {

    override fun loadLevels(classId: Int) {
        Single.zip(repository.getLevels(), repository.getPossibleLevels(), BiFunction<List<Level>, PossibleLevels, Unit>
        { allLevels, possibleLevels ->
            // Keep only the levels listed as possible, in the order of the possible ids
            val rightLevels = ArrayList<Level>()
            // For example, if navigationLevelIds is 3 then 1 and allLevels has ids 1, 2 and 3, the
            // result is level 3, then level 1. Ids with no match add nothing. An exception thrown
            // in this function, such as from toInt, becomes an error and ends in showLoadError.
            for (id in possibleLevels.navigationLevelIds) {
                val newId = id.toInt()
                val level = allLevels.filter { it.id == newId }.toMutableList()
                rightLevels.addAll(level)
            }
            presenter.showLevels(rightLevels)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { presenter.showLoadError() }
                .subscribe()
    }

    override fun addProfileWithSubscription(firstname: String, classId: Int, subscriptionIdentifier: String, subscriptionGateway: String) {
        repository.addProfileWithSubscription(firstname, classId, subscriptionIdentifier, subscriptionGateway)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { presenter.onSubscriptionAdded() }
                .doOnError { presenter.showLoadError() }
                .subscribe()
    }

    override fun addProfile(email: String, classId: Int) {
        repository.addProfile(email, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { presenter.onProfileAdded() }
                .doOnError { presenter.showError(ApiErrorParser.getErrorMessage(it)) }
                .subscribe()
    }

    override fun selectFirstSeat() {
        // The callback runs on whatever thread the API calls back on, because no scheduler is
        // applied here.
        repository.observeSeats { seats, throwable ->
            if (throwable == null && seats != null) {
                // A null seat list counts as empty. If no seat passes isNone, nothing is shown and
                // no error is reported.
                val emptySeats = seats.seats.orEmpty().filter { it.isNone() }
                if (emptySeats.isNotEmpty()) presenter.showSeat(emptySeats.first())
            } else {
                // Reached both when the query failed and when it delivered null seats without an
                // error.
                presenter.showLoadError()
            }
        }
    }
}
