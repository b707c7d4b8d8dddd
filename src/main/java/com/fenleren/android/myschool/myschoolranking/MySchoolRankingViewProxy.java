/*
 * Forwards StudentRankingView updates from the presenter to a view attached later, passing each
 * through the Executor. The updates are loading, empty, student list, ranking and error. The
 * presenter receives this proxy from asView, while the real view registers with setListener. The
 * view gets only the calls whose task runs while it is attached.
 */
package com.fenleren.android.myschool.myschoolranking;

import com.decorator.view.PresenterView;
import com.fenleren.android.classes.ClassSchoolRanking;
import com.fenleren.android.myschool.myschoolranking.student.StudentRankingView;
import com.fenleren.android.myschool.myschoolranking.student.StudentViewModel;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Implements a forwarding proxy bridge between two interfaces using an {@link Executor} to
 * abstract the actual implementation.
 *
 */
public final class MySchoolRankingViewProxy implements PresenterView<StudentRankingView>, StudentRankingView {

    private final Executor executor;

    /**
     * Set to null to detach; tasks already queued then find null and skip their call.
     */
    private StudentRankingView listener;

    public MySchoolRankingViewProxy(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setListener(StudentRankingView listener) {
        this.listener = listener;
    }

    @Override
    public void showLoading() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showLoading();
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

    /**
     * An empty list is forwarded as it is; this proxy does not turn it into showEmpty.
     */
    @Override
    public void showStudents(final List<StudentViewModel> students) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showStudents(students);
                }
            }
        });
    }

    /**
     * The ranking object is captured by reference and delivered unchanged.
     */
    @Override
    public void showRanking(final ClassSchoolRanking ranking) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showRanking(ranking);
                }
            }
        });
    }

    /**
     * Error, like every other state here, reaches the view in whatever order the executor runs the
     * submitted tasks.
     */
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
    public StudentRankingView asView() {
        return this;
    }
}
