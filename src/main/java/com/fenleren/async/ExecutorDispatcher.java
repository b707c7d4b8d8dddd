/*
 * Wraps a ClassPresenter so that each of its seven methods runs on the given Executor instead of
 * the caller's thread. Each call packs its arguments into a Runnable that makes the same call on
 * the delegate. The caller returns as soon as the task is handed to the executor, and any
 * exception is raised wherever the executor runs the task.
 */
package com.fenleren.async;

import com.fenleren.android.subscription2.SubscriptionSeat;
import com.fenleren.classes.presenter.ClassPresenter;

import java.util.concurrent.Executor;

/**
 * Dispatch every method on a given Executor
 */
public final class ExecutorDispatcher implements ClassPresenter {
    /**
     * Calls run in whatever order this executor gives: a single-thread executor keeps call order,
     * while a pool may run calls concurrently or out of order.
     */
    private final Executor executor;
    /**
     * Not checked for null here; a null delegate fails only when a queued task runs.
     */
    private final ClassPresenter delegate;

    public ExecutorDispatcher(Executor executor, ClassPresenter delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void loadCount() {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadCount();
            }
        });
    }

    @Override
    public void loadCourses(final int offset, final int pageSize) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadCourses(offset, pageSize);
            }
        });
    }

    @Override
    public void loadLevel() {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadLevel();
            }
        });
    }

    @Override
    public void loadCurrentCurriculum() {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadCurrentCurriculum();
            }
        });
    }

    @Override
    public void loadSeats() {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadSeats();
            }
        });
    }

    @Override
    public void selectSeat(final SubscriptionSeat seat) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.selectSeat(seat);
            }
        });
    }

    @Override
    public void unselectSeat(final SubscriptionSeat seat) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.unselectSeat(seat);
            }
        });
    }
};
