/*
 * Runs the wrapped SchoolingListInteractor's loadProfiles as a task on the given Executor, so the
 * caller returns at once and sees the outcome only through what the delegate reports.
 */
package com.fenleren.studentprofile;

import com.fenleren.studentprofile.list.SchoolingListInteractor;

import java.util.concurrent.Executor;

public final class ExecutorProfileListListener implements SchoolingListInteractor {
    private final Executor executor;
    private final SchoolingListInteractor delegate;

    public ExecutorProfileListListener(final Executor executor,
                                       final SchoolingListInteractor delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void loadProfiles() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadProfiles();
            }
        });
    }
}
