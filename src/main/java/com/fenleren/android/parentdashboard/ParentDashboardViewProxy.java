/*
 * Sits between the parent dashboard presenter and its DashboardView. The presenter calls
 * showError, showAccounts, showSummary, showCourses or showDocumentTypes on this proxy, and each
 * call is submitted to the Executor. The task then forwards it to the listener set through
 * setListener. If no listener is attached when a task runs, that update is discarded and is not
 * replayed when a view attaches.
 */
package com.fenleren.android.parentdashboard;

import com.decorator.view.PresenterView;
import com.fenleren.android.account2.AccountLink;
import com.fenleren.android.network.course.FenlerenCourse;
import com.fenleren.android.document2.DocumentType;
import com.fenleren.android.summary.StudentSummary;
import com.fenleren.android.parentdashboard.view.DashboardView;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Implements a forwarding proxy bridge between two interfaces using an {@link Executor} to
 * abstract the actual implementation.
 *
 */
public final class ParentDashboardViewProxy implements PresenterView<DashboardView>, DashboardView {

    private final Executor executor;

    /**
     * Written by setListener and read inside every queued task at run time rather than at submit
     * time.
     */
    private DashboardView listener;

    public ParentDashboardViewProxy(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setListener(DashboardView listener) {
        this.listener = listener;
    }

    @Override
    public void showError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Skipping on null keeps an update queued before attach or after detach from
                // reaching any view.
                if (listener != null) {
                    listener.showError();
                }
            }
        });
    }

    /**
     * Lists are forwarded by reference without copying, so the view receives the same list object
     * the presenter passed.
     */
    @Override
    public void showAccounts(final List<AccountLink> accounts) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showAccounts(accounts);
                }
            }
        });
    }

    @Override
    public void showSummary(final StudentSummary summary) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showSummary(summary);
                }
            }
        });
    }

    @Override
    public void showCourses(final List<FenlerenCourse> courses) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showCourses(courses);
                }
            }
        });
    }

    @Override
    public void showDocumentTypes(final List<DocumentType> documentTypes) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showDocumentTypes(documentTypes);
                }
            }
        });
    }

    /**
     * Handing out the proxy instead of the listener keeps the executor hop on every call.
     */
    @Override
    public DashboardView asView() {
        return this;
    }
}
