/*
 * Posts every EditProfileInteractor call as its own task on the given Executor and runs it on the
 * wrapped delegate. Loading, updating, removing and level selection therefore happen after the
 * caller has returned, and they report back only through whatever the delegate does.
 */
package com.fenleren.studentprofile;

import com.fenleren.studentprofile.create.CreateProfileBody;
import com.fenleren.studentprofile.edit.EditProfileInteractor;

import java.util.concurrent.Executor;

public final class ExecutorEditProfileListener implements EditProfileInteractor {
    private final Executor executor;
    private final EditProfileInteractor delegate;

    public ExecutorEditProfileListener(final Executor executor,
                                       final EditProfileInteractor delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void loadProfile(final int studentId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadProfile(studentId);
            }
        });
    }

    @Override
    public void removeProfile(final long studentId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.removeProfile(studentId);
            }
        });
    }

    @Override
    public void updateProfile(final long studentId, final CreateProfileBody body) {
        // The body object is handed over by reference, not copied, so changes made to it before
        // the task runs reach the delegate.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.updateProfile(studentId, body);
            }
        });
    }

    @Override
    public void selectLevel(final int levelId, final int schoolYearId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.selectLevel(levelId, schoolYearId);
            }
        });
    }
}
