/*
 * Decorates an AddProfileUseCase so that each of its four calls is posted to the given executor
 * and runs on whatever thread that executor uses, with the arguments captured in final parameters.
 * Calls return at once, and the order in which queued calls reach the delegate is set by the
 * executor.
 */
package com.fenleren.android.addprofile;

import com.fenleren.android.addprofile.usecase.AddProfileUseCase;

import java.util.concurrent.Executor;

public final class ExecutorListener implements AddProfileUseCase {
    private final Executor executor;

    private final AddProfileUseCase delegate;

    public ExecutorListener(Executor executor, AddProfileUseCase delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void loadLevels(final int seatToSelect) {
        // The seat index is captured at call time, and any exception the delegate throws surfaces
        // on the executor thread, not to this caller.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadLevels(seatToSelect);
            }
        });
    }

    @Override
    public void addProfileWithSubscription(final String name, final int levelId, final String subscriptionSku, final String subscriptionGateway) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.addProfileWithSubscription(name, levelId, subscriptionSku, subscriptionGateway);
            }
        });
    }

    @Override
    public void addProfile(final String name, final int levelId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.addProfile(name, levelId);
            }
        });
    }

    @Override
    public void selectFirstSeat() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.selectFirstSeat();
            }
        });
    }
}
