/*
 * Creates one ExecutorProvider on first access and returns that same instance from both the
 * property getter and getExecutorProvider. Its executor service comes from the BackgroundExecutor
 * singleton.
 */
package com.fenleren.android.utils

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class ExecutorHolder {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * provider.
     */
    private val executorProviderLazy = lazy {
        object : ExecutorProvider {
            /**
             * A new MainThreadExecutor is created on every call, unlike the service below.
             */
            override fun getExecutor(): Executor = MainThreadExecutor()

            override fun getExecutorService(): ExecutorService {
                return BackgroundExecutor.getInstance().executor
            }

        }
    }

    val executorProvider: ExecutorProvider
        /**
         * Without this JvmName the getter's JVM name would clash with getExecutorProvider().
         */
        @JvmName("executorProvider") get() = requireExecutorProvider()

    fun getExecutorProvider(): ExecutorProvider {
        return requireExecutorProvider()
    }

    private fun requireExecutorProvider(): ExecutorProvider {
        return executorProviderLazy.value
    }
}
