/*
 * Wraps an EditStudentProfileView so that each display callback becomes a task on an Executor and
 * is forwarded there to the view attached at run time. A holder attaches the view through
 * setViewObject or setCallback and clears it by passing null. Tasks that run while nothing is
 * attached do nothing, so results such as onDeleteSuccess are lost, not replayed later.
 */
package com.fenleren.studentprofile;

import com.fenleren.android.curriculum.model2.Level;
import com.fenleren.android.curriculum.model2.SchoolYear;
import com.fenleren.android.curriculum.model.Section;
import com.fenleren.android.curriculum.model.StudentProfile;
import com.fenleren.studentprofile.edit.EditStudentProfileView;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutorEditProfileView implements com.decorator.view.PresenterView<EditStudentProfileView>, EditStudentProfileView {
    private final Executor executor;
    /**
     * This is looked up when each task runs, not when the call is made.
     */
    private EditStudentProfileView callback;

    public ExecutorEditProfileView(final Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setViewObject(Object view) {
        // The cast throws ClassCastException if the object is not an EditStudentProfileView.
        setCallback((EditStudentProfileView) view);
    }

    @Override
    public Object getViewObject() {
        // Returns the wrapper itself, not the attached view.
        return asView();
    }

    public void setCallback(final EditStudentProfileView callback) {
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
    public void onDeleteSuccess() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDeleteSuccess();
                }
            }
        });
    }

    @Override
    public void showStudentProfile(final List<SchoolYear> schoolYears,
                                   final List<Level> levels,
                                   final StudentProfile profile) {
        // All three arguments are captured as they are and reach the view together in one task, so
        // the profile and its lists never arrive in separate steps.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showStudentProfile(schoolYears, levels, profile);
                }
            }
        });
    }

    @Override
    public void onUpdateSuccess() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onUpdateSuccess();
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

    public EditStudentProfileView asView() {
        return this;
    }
}
