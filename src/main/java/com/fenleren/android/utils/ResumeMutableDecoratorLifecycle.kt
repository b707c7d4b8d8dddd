package com.fenleren.android.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.nicolasmouchel.executordecorator.MutableDecorator

/**
 * Lifecycle observer that presents its held value to the decorator on the owner's ON_RESUME and
 * presents null on ON_PAUSE, so the value is present only while the owner is resumed.
 */
class ResumeMutableDecoratorLifecycle<T>(private val value: T?, private val decorator: MutableDecorator<T>) :
    LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        decorator.present(value)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        decorator.present(null)
    }
}
