package com.fenleren.android.utils

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Supplies a plain executor and a shared executor service.
 */
interface ExecutorProvider {
    fun getExecutor(): Executor

    fun getExecutorService(): ExecutorService
}
