/*
 * Base view model exposing LiveData for errors, message and title resource ids, and loading and
 * finish flags, plus a container for Rx subscriptions that is released when the view model is
 * cleared.
 */
package com.fenleren.android.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel(application: Application): AndroidViewModel(application) {
    val error = MutableLiveData<Throwable>()

    val messageResId = MutableLiveData<Int>()
    val titleResId = MutableLiveData<Int>()

    val loading = MutableLiveData<Boolean>()
    val finish = MutableLiveData<Boolean>()

    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear() drops the subscriptions but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
