/*
 * Supplies an Executor and an ExecutorService. Implementers define only the two functions, and
 * both properties delegate to them.
 */
package com.fenleren.android.utils

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

interface ExecutorProvider {
    fun getExecutor(): Executor

    fun getExecutorService(): ExecutorService

    val executor: Executor
        /**
         * The JvmName keeps this getter from clashing with getExecutor().
         */
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("executor") get() = getExecutor()

    val executorService: ExecutorService
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("executorService") get() = getExecutorService()
}
