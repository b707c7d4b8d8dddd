/*
 * Relays each SearchScreen callback through an executor, so a caller on any thread reaches the
 * screen on whatever thread the executor runs its tasks. The target screen is attached with
 * setListener and can be replaced or set to null at any time. Each task reads the target only when
 * it runs, not when it is posted, so calls made while no screen is attached are dropped rather
 * than queued. getListener and getListenerObject return this wrapper, so every call made through
 * them still passes through the executor.
 */
package com.fenleren.android.documentsearch;

import com.decorator.view.PresenterView;
import com.fenleren.android.search.presenter.SearchScreen;
import com.fenleren.android.search.view.SearchItem;

import java.util.List;
import java.util.concurrent.Executor;

public final class DelegatingSyncListener implements PresenterView, SearchScreen {

    private final Executor executor;
    /**
     * May be null. It is read inside each task, so it gets the value current when the task
     * executes.
     */
    private SearchScreen listener;

    public DelegatingSyncListener(Executor executor) {
        this.executor = executor;
    }

    public void setListener(SearchScreen listener) {
        this.listener = listener;
    }

    @Override
    public void showSearchResults(final List<SearchItem> results) {
        executor.execute(new Runnable() {
            @Override public void run() {
                // Checked inside the task, so a screen that is detached between posting and
                // running does not receive the call.
                if (listener != null) {
                    listener.showSearchResults(results);
                }
            }
        });
    }

    @Override
    public void showError() {
        executor.execute(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.showError();
                }
            }
        });
    }

    @Override
    public void showNoResults() {
        executor.execute(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.showNoResults();
                }
            }
        });
    }

    @Override
    public void showCount(final int count) {
        executor.execute(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.showCount(count);
                }
            }
        });
    }

    @Override
    public void showLastSearch(final List<SearchItem> items) {
        executor.execute(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.showLastSearch(items);
                }
            }
        });
    }

    @Override
    public void showUnlockedIds(final List<Long> ids) {
        executor.execute(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.showUnlockedIds(ids);
                }
            }
        });
    }

    @Override
    public void showExerciseFlag(final boolean exerciseFlag) {
        executor.execute(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.showExerciseFlag(exerciseFlag);
                }
            }
        });
    }

    /**
     * Returns the wrapper rather than the wrapped screen, so callers keep going through the
     * executor.
     */
    public SearchScreen getListener() {
        return this;
    }

    @Override
    public void setListener(Object listener) {
        // A non-SearchScreen object fails this cast with ClassCastException. null passes the cast
        // and detaches the screen.
        setListener((SearchScreen) listener);
    }

    @Override
    public Object getListenerObject() {
        return getListener();
    }
}
