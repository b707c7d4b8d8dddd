/*
 * Decorates a CreateProfileInteractor so that each of its four requests becomes a separate task on
 * an Executor and runs on the delegate there, while the caller returns at once. Nothing is
 * returned, so failures from the delegate surface inside the executor's task, not in the caller.
 * The order in which tasks run is whatever the executor provides.
 */
package com.fenleren.studentprofile;

import com.fenleren.studentprofile.create.CreateProfileBody;
import com.fenleren.studentprofile.create.CreateProfileInteractor;

import java.util.concurrent.Executor;

public final class ExecutorCreateProfileListener implements CreateProfileInteractor {
    private final Executor executor;
    private final CreateProfileInteractor delegate;

    public ExecutorCreateProfileListener(final Executor executor,
                                         final CreateProfileInteractor delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void loadSchoolYears(final int levelId) {
        // The id is captured in a final parameter, so the delegate receives the value it had at
        // call time.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadSchoolYears(levelId);
            }
        });
    }

    @Override
    public void loadLevels(final int schoolYearId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadLevels(schoolYearId);
            }
        });
    }

    @Override
    public void createProfile(final CreateProfileBody body) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.createProfile(body);
            }
        });
    }

    @Override
    public void loadSections(final int customLevelId, final int schoolYearId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadSections(customLevelId, schoolYearId);
            }
        });
    }
}
