/*
 * Wraps a ParentDashboardPresenter so that loading accounts, a user's summary, courses and
 * documents each become a task on the given Executor. That task then calls the same method on the
 * wrapped presenter. The wrapper keeps no state beyond the executor and presenter, both fixed at
 * construction.
 */
package com.fenleren.android.parentdashboard;

import com.fenleren.android.summary.error.User;
import com.fenleren.android.parentdashboard.presenter.ParentDashboardPresenter;

import java.util.concurrent.Executor;

/**
 * Implements a callback executor using an {@link Executor} to abstract the actual implementation.
 *
 */
public final class ParentDashboardCallbackExecutor implements ParentDashboardPresenter {

    private final Executor executor;

    private final ParentDashboardPresenter listener;

    public ParentDashboardCallbackExecutor(Executor executor, ParentDashboardPresenter listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void loadAccounts() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.loadAccounts();
            }
        });
    }

    /**
     * The user id is captured as a primitive, so the task gets exactly the value passed in.
     */
    @Override
    public void loadSummary(final long userId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.loadSummary(userId);
            }
        });
    }

    /**
     * Only the User reference is captured. If its fields change before the task runs, the
     * presenter sees the changed object.
     */
    @Override
    public void loadCourses(final User user) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.loadCourses(user);
            }
        });
    }

    @Override
    public void loadDocuments() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.loadDocuments();
            }
        });
    }
}
