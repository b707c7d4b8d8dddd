/*
 * Stands in for a SearchSchoolView. The presenter calls its loading, search-result, class-list and
 * class-selection methods, and each call is wrapped in a Runnable and submitted to the Executor.
 * The task later forwards the call to whichever view is attached through setListener. Calls
 * arriving while no view is attached are dropped, not queued for later.
 */
package com.fenleren.android.myschool.joinschoolquest;

import com.decorator.view.PresenterView;
import com.fenleren.android.classes.FenlerenClassWrapper;
import com.fenleren.android.myschool.joinschoolquest.contract.ClassInformation;
import com.fenleren.android.myschool.joinschoolquest.b.SchoolViewModel;
import com.fenleren.android.myschool.joinschoolquest.b.SearchSchoolView;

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
     * Replaced through setListener at any time. Each task reads the current value when it runs, so
     * a view swapped in after a call but before its task runs receives that call.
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
                // The null check runs on the executor's thread. If setListener(null) happens
                // between submit and run, the call is skipped.
                if (listener != null) {
                    listener.showLoading();
                }
            }
        });
    }

    @Override
    public void showSearchError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showSearchError();
                }
            }
        });
    }

    /**
     * The list reference is handed over as given and is not copied, so any change made to it
     * before the task runs is what the view sees.
     */
    @Override
    public void showSchools(final List<SchoolViewModel> schools) {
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
    public void showNoResults() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showNoResults();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.hideLoading();
                }
            }
        });
    }

    /**
     * Both arguments are captured together in one task, so the view receives the id and its list
     * as a single call even if showClasses is called again before this task runs.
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
    public void showClassSelection() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showClassSelection();
                }
            }
        });
    }

    @Override
    public void showSelectedClass(final FenlerenClassWrapper fenlerenClass) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showSelectedClass(fenlerenClass);
                }
            }
        });
    }

    /**
     * Returning this means every call the presenter makes goes through the executor hop above.
     */
    @Override
    public SearchSchoolView asView() {
        return this;
    }
}
