package com.fenleren.android.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.nicolasmouchel.executordecorator.MutableDecorator

/**
 * Lifecycle observer that presents its held value to the decorator on ON_START and presents null
 * on ON_STOP. observerOnStart builds one of these for each presented value.
 */
class StartMutableDecoratorLifecycle<T>(private val value: T?, private val decorator: MutableDecorator<T>) :
    LifecycleObserver {
    /**
     * If this observer is added after the owner has started, the lifecycle replays ON_START to it
     * straight away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        decorator.present(value)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        decorator.present(null)
    }
}
