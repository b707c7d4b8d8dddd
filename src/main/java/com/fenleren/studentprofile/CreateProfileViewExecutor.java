/*
 * Wraps a CreateProfileView so that each of its callbacks is posted to an Executor as its own
 * task. When the task runs, the call goes to whatever view is attached at that moment. A holder
 * attaches or replaces the real view with setViewObject or setCallback, and presenter code calls
 * the show and on methods on this wrapper instead of on the view. Calls that run while no view is
 * attached are dropped, not queued.
 */
package com.fenleren.studentprofile;

import com.fenleren.android.curriculum.model2.Level;
import com.fenleren.android.curriculum.model2.SchoolYear;
import com.fenleren.android.curriculum.model.Section;
import com.fenleren.studentprofile.create.CreateProfileView;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Relays view callbacks through the executor, often to move them onto the UI thread; PresenterView lets a
 * generic holder attach and read the view through setViewObject() and getViewObject().
 */
public final class CreateProfileViewExecutor implements com.decorator.view.PresenterView<CreateProfileView>, CreateProfileView {
    private final Executor executor;
    /**
     * This is read inside each task, not when the call is made, so a view swapped or cleared in
     * between decides who receives the call. While it is null, results are discarded.
     */
    private CreateProfileView callback;

    public CreateProfileViewExecutor(final Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setViewObject(Object view) {
        // The cast throws ClassCastException if the object is not a CreateProfileView.
        setCallback((CreateProfileView) view);
    }

    @Override
    public Object getViewObject() {
        // Returns this wrapper, not the attached view, so the holder keeps calling through the
        // executor.
        return asView();
    }

    public void setCallback(final CreateProfileView callback) {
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
    public void showSchoolYears(final List<SchoolYear> schoolYears) {
        // The same list object is captured and passed on, not a copy.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showSchoolYears(schoolYears);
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
    public void showSections(final List<Section> sections) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showSections(sections);
                }
            }
        });
    }

    @Override
    public void onProfileSaved() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProfileSaved();
                }
            }
        });
    }

    public CreateProfileView asView() {
        return this;
    }
}
