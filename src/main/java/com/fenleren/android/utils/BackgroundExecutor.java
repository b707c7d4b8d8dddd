package com.fenleren.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool: three core threads stay alive, and threads beyond the core end after 120 idle
 * seconds.
 */
public class BackgroundExecutor {

    private static final int KEEP_ALIVE_SECONDS = 120;
    private static final int MAX_POOL_SIZE = 5;
    private static final int CORE_POOL_SIZE = 3;
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private ThreadPoolExecutor executor;

    private static BackgroundExecutor instance;

    /**
     * Obtain an instance of this class
     *
     * @return  an instance of type BackgroundExecutor
     */
    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    /**
     * Private constructor
     */
    private BackgroundExecutor() {
        // With no capacity bound, submitted tasks wait in the queue rather than being rejected.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, keepAliveUnit, queue);

    }

    /**
     * Get the executor
     *
     * @return  an instance of an object satisfying the ExecutorService type
     */
    public ExecutorService getExecutor() {
        return executor;
    }
}
