package com.fenleren.android.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.r
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel(application: Application): AndroidViewModel(application) {
    val error = r<Throwable>()

    val messageResId = r<Int>()
    val titleResId = r<Int>()

    val loading = r<Boolean>()

    protected val disposables = CompositeDisposable()

    /**
     * Clearing the disposables here stops every subscription added by subclasses when this
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
