/*
 * Keeps one instance per class in a process-wide concurrent map: register replaces any earlier
 * instance for the same class, and get throws IllegalStateException with the class name while none
 * is registered.
 */
package com.android.a.a

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's service locator: FenlerenApplication registers one instance per service type, and
 * callers look the instance up by that type.
 */
class ServiceLocator {
    companion object {
        private val services = ConcurrentHashMap<Class<*>, Any>()

        fun <T : Any> register(type: Class<T>, service: T) {
            services[type] = service
        }

        fun <T> get(type: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return services[type] as T? ?: throw IllegalStateException("No service registered for " + type.name)
        }
    }
}
