/*
 * Wraps a FenlerenClassRefresher so that refresh requests are handed to an Executor instead of
 * running on the caller's thread. The wrapped listener does the work whenever the executor runs
 * the task.
 */
package com.fenleren.android.myschool.button;

import com.fenleren.android.myschool.button.domain.FenlerenClassRefresher;

import java.util.concurrent.Executor;

/**
 * Implements a callback executor using an {@link Executor} to abstract the actual implementation.
 *
 */
public final class ButtonCallbackExecutor implements FenlerenClassRefresher {

    private final Executor executor;

    private final FenlerenClassRefresher listener;

    public ButtonCallbackExecutor(Executor executor, FenlerenClassRefresher listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void refresh() {
        // Returns as soon as the task is submitted. The listener is fixed at construction and is
        // called without a null check.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.refresh();
            }
        });
    }
}
