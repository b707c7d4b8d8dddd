/*
 * Stands between a presenter and a DocumentsView. Each view call is posted to an Executor, and the
 * task reads the current view only when it runs, skipping the call if none is attached at that
 * moment. The view can be attached, swapped or cleared at any time through attachView or setView.
 * A task queued before the view is cleared is skipped, and one queued before a swap reaches the
 * new view.
 */
package com.fenleren.android.documents;

import com.fenleren.android.document2.DocumentCategory;
import com.fenleren.android.documents.view.DocumentsView;
import com.decorator.view.PresenterView;

import java.util.List;
import java.util.concurrent.Executor;

public final class DocumentViewDispatcher implements PresenterView, DocumentsView {
    private final Executor executor;
    /**
     * Not final, and read only inside executor tasks; it may be null, which every forwarding
     * method checks for.
     */
    private DocumentsView view;

    @Override
    public void attachView(Object view) {
        // Casts the raw Object, so anything that is not a DocumentsView throws ClassCastException
        // here; null is accepted and detaches the view.
        setView((DocumentsView) view);
    }

    @Override
    public Object getAttachedView() {
        return getView();
    }

    public DocumentViewDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void setView(DocumentsView view) {
        this.view = view;
    }

    @Override
    public void showError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showError();
                }
            }
        });
    }

    @Override
    public void markEmpty() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.markEmpty();
                }
            }
        });
    }

    @Override
    public void showCategories(final List<DocumentCategory> data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showCategories(data);
                }
            }
        });
    }

    @Override
    public void showEvaluations(final List<DocumentCategory> data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showEvaluations(data);
                }
            }
        });
    }

    @Override
    public void showNavigationIndex(final int index) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showNavigationIndex(index);
                }
            }
        });
    }

    public DocumentsView getView() {
        // Returns the dispatcher itself rather than the stored view, so getAttachedView hands out
        // this wrapper and calls made through it still go through the executor.
        return this;
    }
}
