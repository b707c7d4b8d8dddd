/*
 * Lifecycle observer that presents its held value to the decorator on the owner's ON_CREATE and
 * presents null on ON_DESTROY, so the value is present only between those events.
 */
package com.fenleren.android.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.nicolasmouchel.executordecorator.MutableDecorator

class CreateMutableDecoratorLifecycle<T>(private val value: T?, private val decorator: MutableDecorator<T>) :
    LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        decorator.present(value)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        decorator.present(null)
    }
}
