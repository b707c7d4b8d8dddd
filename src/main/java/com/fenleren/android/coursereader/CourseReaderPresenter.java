/*
 * Relays view updates to a separately held OfflineContentView listener, running each one as a task
 * on the executor given at construction. Because the presenter implements OfflineContentView
 * itself, callers can hand it out as the view (getView and asListener both return it). Each of the
 * six view callbacks wraps the call in a Runnable that reads the listener field only when it runs.
 * So a listener set, replaced or cleared through setView or setListener before the task executes
 * decides who receives the update, and a null listener drops it.
 */
package com.fenleren.android.coursereader;

import com.fenleren.android.api.document.DocumentBlockApi;
import com.fenleren.android.document.DocumentDetails;
import com.fenleren.android.coursereader.ui.OfflineContentView;
import com.decorator.view.PresenterView;

import java.util.List;
import java.util.concurrent.Executor;

public final class CourseReaderPresenter implements PresenterView, OfflineContentView {

    private final Executor executor;
    /**
     * Written by setListener and read from inside the executor's tasks; null means updates are
     * discarded.
     */
    private OfflineContentView listener;


    public CourseReaderPresenter(Executor executor) {
        this.executor = executor;
    }

    public void setListener(OfflineContentView listener) {
        this.listener = listener;
    }

    /**
     * The cast throws ClassCastException for a target that is not an OfflineContentView; a null
     * target passes the cast and clears the listener.
     */
    @Override
    public void setView(Object target) {
        setListener((OfflineContentView)target);
    }

    /**
     * Returns the presenter itself, not the stored listener.
     */
    @Override
    public Object getView() {
        return asListener();
    }

    @Override
    public void showProgress() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked at run time rather than at scheduling time, so an update queued before
                // the listener was cleared is silently skipped.
                if (listener != null) {
                    listener.showProgress();
                }
            }
        });
    }

    @Override
    public void showBlocks(final List<DocumentBlockApi> blocks) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showBlocks(blocks);
                }
            }
        });
    }

    @Override
    public void showDocument(final DocumentDetails detail) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showDocument(detail);
                }
            }
        });
    }

    @Override
    public void setLoading(final boolean isLoading) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.setLoading(isLoading);
                }
            }
        });
    }

    @Override
    public void hideProgress() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.hideProgress();
                }
            }
        });
    }

    @Override
    public void showEmptyState() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showEmptyState();
                }
            }
        });
    }

    public OfflineContentView asListener() {
        return this;
    }
}
