/*
 * Loads the premium flag and the ruby count once, when the view model is created, and exposes both
 * as LiveData for the rules screen.
 */
package com.fenleren.android.rubies

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.user.CurrentUserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class RubyViewModel : ViewModel() {
	/**
	 * The count as text, so 15 becomes "15". It stays unset if the load fails.
	 */
	private val rubyCountText: MutableLiveData<String> = MutableLiveData()

	fun getRubyCountText(): MutableLiveData<String> {
		return rubyCountText
	}


	private val premiumStatus: MutableLiveData<Boolean> = MutableLiveData()

	fun getPremiumStatus(): MutableLiveData<Boolean> {
		return premiumStatus
	}

	init {
		// Both loads run independently on the io scheduler and deliver on the main thread, where
		// assigning LiveData.value is allowed. Errors are only logged.
		CurrentUserRepository.fetchCurrentUser()
				.map { it.isPremium }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(
						onError = { EventLogger.logErrorWithThrowable(AnalyticsEvent.RUBIES, throwable = it) },
						onSuccess = { premiumStatus.value = it }
				)

		// fetchRubyCount also pushes the count to RubyRepository.statusSubject.
		RubyRepository.fetchRubyCount()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(
						onError = { EventLogger.logErrorWithThrowable(AnalyticsEvent.RUBIES, throwable = it) },
						onSuccess = { rubyCountText.value = it.toString() }
				)
	}
}
