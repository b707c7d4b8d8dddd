package com.fenleren.android.myschool.joinschoolquest;

import com.decorator.view.PresenterView;
import com.fenleren.android.classes.FenlerenClassWrapper;
import com.fenleren.android.myschool.joinschoolquest.contract.ClassInformation;
import com.fenleren.android.myschool.joinschoolquest.view.SchoolItem;
import com.fenleren.android.myschool.joinschoolquest.view.SearchSchoolView;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Implements a forwarding proxy bridge between two interfaces using an {@link Executor} to
 * abstract the actual implementation.
 *
 */
public final class JoinSchoolQuestViewProxy implements PresenterView<SearchSchoolView>, SearchSchoolView {

    private final Executor executor;

    /**
     * Replaceable at any time; each task reads whichever listener is set when it runs.
     */
    private SearchSchoolView listener;

    public JoinSchoolQuestViewProxy(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setListener(SearchSchoolView listener) {
        this.listener = listener;
    }

    @Override
    public void showLoading() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Null check at run time: results arriving after the view is detached are silently
                // discarded.
                if (listener != null) {
                    listener.showLoading();
                }
            }
        });
    }

    @Override
    public void showError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showError();
                }
            }
        });
    }

    @Override
    public void showSchools(final List<SchoolItem> schools) {
        // The list reference is captured, not copied; changes made to it before the task runs are
        // seen by the listener.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showSchools(schools);
                }
            }
        });
    }

    @Override
    public void showEmpty() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showEmpty();
                }
            }
        });
    }

    @Override
    public void showLoadingClasses() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showLoadingClasses();
                }
            }
        });
    }

    /**
     * Both the school id and the list are captured together so the listener receives them as one
     * consistent pair.
     */
    @Override
    public void showClasses(final int schoolId, final List<ClassInformation> classes) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showClasses(schoolId, classes);
                }
            }
        });
    }

    @Override
    public void showJoinError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showJoinError();
                }
            }
        });
    }

    /**
     * Reports a successful join; ordering relative to showJoinError depends only on the executor's
     * ordering.
     */
    @Override
    public void showJoinedClass(final FenlerenClassWrapper fenlerenClass) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showJoinedClass(fenlerenClass);
                }
            }
        });
    }

    @Override
    public SearchSchoolView asView() {
        // Returning this keeps every view call routed through the executor.
        return this;
    }
}
