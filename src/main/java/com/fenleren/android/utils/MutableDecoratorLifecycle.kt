package com.fenleren.android.utils

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.nicolasmouchel.executordecorator.MutableDecorator

/**
 * Factory passed to on() so each present() gets a fresh start/stop observer.
 */
fun <T> observerOnStart(): (T?, MutableDecorator<T>) -> LifecycleObserver = {
        value: T?, decorator: MutableDecorator<T> ->
    StartMutableDecoratorLifecycle(value, decorator)
}

/**
 * The returned decorator's present(view) hands the view to this one while the owner is started.
 */
fun <T> MutableDecorator<T>.observeOnStart(owner: LifecycleOwner):MutableDecorator<T>{
    return on(owner, ::observerOnStart)
}

@JvmName("observeOnStartOf")
fun <T> observeOnStart(decorator: MutableDecorator<T>, owner: LifecycleOwner) = decorator.observeOnStart(owner)

// Each presented value is handed to the original decorator through an observer bound to the owner's lifecycle
fun <T> MutableDecorator<T>.on(owner: LifecycleOwner, observer:()->(T?, MutableDecorator<T>)->LifecycleObserver ): MutableDecorator<T> {
    // Each present() call adds a new observer, so repeated calls pile up observers on the owner.
    return object :MutableDecorator<T>{
        override fun present(value: T?) {
            // The wrapped decorator, not this wrapper, receives the value, avoiding a loop back
            // into present().
            owner.lifecycle.addObserver(observer().invoke(value,this@on))
        }

        override fun current(): T {
            // Reads straight through, so current() reflects the value even before the lifecycle
            // event fires.
            return this@on.current()
        }
    }
}
