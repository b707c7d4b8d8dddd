/*
 * Sits between callers and an attached ChapterListView and implements that interface itself,
 * replaying each view call on the given Executor. getView and getViewProxy both return the
 * presenter, not the attached view, so every call made through them takes the executor hop first.
 */
package com.fenleren.chapternavigation;

import com.decorator.view.PresenterView;
import com.fenleren.android.category.model.CategoryProgresses;
import com.fenleren.android.category.model.CategoryTree;
import com.fenleren.chapternavigation.adapter.ChapterListView;

import java.util.List;
import java.util.concurrent.Executor;

public final class NavigationPresenter implements PresenterView, ChapterListView {
    private final Executor executor;
    /**
     * This field can change through attachView or setView. Queued tasks read it when they run, not
     * when they are queued, so a null view at that moment drops the call.
     */
    private ChapterListView view;

    @Override
    public void attachView(Object view) {
        // The cast throws ClassCastException if the object is not a ChapterListView.
        setView((ChapterListView) view);
    }

    @Override
    public Object getViewProxy() {
        return getView();
    }

    public NavigationPresenter(Executor executor) {
        this.executor = executor;
    }

    public void setView(ChapterListView view) {
        this.view = view;
    }

    public ChapterListView getView() {
        // Returns this rather than the field, so callers never reach the attached view directly or
        // off the executor.
        return this;
    }

    @Override
    public void bindRetryListener() {
        executor.execute(() -> {
            if (view != null) {
                view.bindRetryListener();
            }
        });
    }

    @Override
    public void setProgress(int progress) {
        executor.execute(() -> {
            if (view != null) {
                view.setProgress(progress);
            }
        });
    }

    @Override
    public void showChapters(CategoryTree categoryTree, List<CategoryProgresses> categoryProgresses) {
        executor.execute(() -> {
            if (view != null) {
                view.showChapters(categoryTree, categoryProgresses);
            }
        });

    }
}
