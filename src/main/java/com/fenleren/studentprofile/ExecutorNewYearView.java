/*
 * Sits between the new-year logic and its NewYearView. Each callback is posted to the Executor
 * and, when the task runs, passed to the attached view if there is one. Views are attached through
 * setViewObject or setCallback, and calls that run while no view is attached are discarded.
 */
package com.fenleren.studentprofile;

import com.fenleren.android.curriculum.model2.Level;
import com.fenleren.android.curriculum.model2.SchoolYear;
import com.fenleren.studentprofile.newyear.NewYearView;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutorNewYearView implements com.decorator.view.PresenterView<NewYearView>, NewYearView {
    private final Executor executor;
    /**
     * This is null until a view is attached. It is checked inside each task, so a view detached
     * before a task runs simply misses that call.
     */
    private NewYearView callback;

    public ExecutorNewYearView(final Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setViewObject(Object view) {
        // The cast throws ClassCastException if the object is not a NewYearView.
        setCallback((NewYearView) view);
    }

    @Override
    public Object getViewObject() {
        // Returns the wrapper, keeping callers on the executor path instead of the raw view.
        return asView();
    }

    public void setCallback(final NewYearView callback) {
        this.callback = callback;
    }

    @Override
    public void showError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showError();
                }
            }
        });
    }

    @Override
    public void showSuccess() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showSuccess();
                }
            }
        });
    }

    @Override
    public void showLevels(final List<Level> levels) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showLevels(levels);
                }
            }
        });
    }

    @Override
    public void showSchoolYear(final SchoolYear schoolYear) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showSchoolYear(schoolYear);
                }
            }
        });
    }

    public NewYearView asView() {
        return this;
    }
}
