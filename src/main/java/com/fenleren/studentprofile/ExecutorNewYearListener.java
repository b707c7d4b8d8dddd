/*
 * Forwards each NewYearCallback call to a delegate inside a task posted to the Executor, so
 * callers return before any loading, progress or selection work starts. The delegate is fixed at
 * construction and is called without a null check.
 */
package com.fenleren.studentprofile;

import com.fenleren.android.profile.ProfileNewYear;
import com.fenleren.studentprofile.newyear.NewYearCallback;

import java.util.concurrent.Executor;

public final class ExecutorNewYearListener implements NewYearCallback {
    private final Executor executor;
    private final NewYearCallback delegate;

    public ExecutorNewYearListener(final Executor executor, final NewYearCallback delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void loadSchoolYears() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadSchoolYears();
            }
        });
    }

    @Override
    public void setProgress(final int levelId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.setProgress(levelId);
            }
        });
    }

    @Override
    public void selectSchoolYearId(final int schoolYearId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.selectSchoolYearId(schoolYearId);
            }
        });
    }

    @Override
    public void showProfile(final ProfileNewYear newYear) {
        // The ProfileNewYear is passed on by reference, so the delegate sees it in whatever state
        // it has when the task runs.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.showProfile(newYear);
            }
        });
    }
}
