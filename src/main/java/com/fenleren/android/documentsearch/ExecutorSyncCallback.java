/*
 * Sends each SearchActions call to a fixed target through an executor, so the caller returns at
 * once and the work runs wherever the executor puts it. Arguments are captured as final values
 * when the call is made. The target is set once in the constructor and never checked, so a null
 * target fails inside the task rather than here. Tasks run in whatever order the executor gives
 * them.
 */
package com.fenleren.android.documentsearch;

import com.fenleren.android.search.presenter.SearchActions;

import java.util.concurrent.Executor;

public final class ExecutorSyncCallback implements SearchActions {

    private final Executor executor;
    private final SearchActions listener;

    public ExecutorSyncCallback(Executor executor, SearchActions listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void search(final String query) {
        // The query is forwarded as is, null or empty included; any check is left to the target.
        executor.execute(new Runnable() {
            @Override public void run() {
                listener.search(query);
            }
        });
    }

    @Override
    public void loadLastSearch() {
        executor.execute(new Runnable() {
            @Override public void run() {
                listener.loadLastSearch();
            }
        });
    }

    @Override
    public void loadUnlockedIds() {
        executor.execute(new Runnable() {
            @Override public void run() {
                listener.loadUnlockedIds();
            }
        });
    }

    @Override
    public void loadExerciseFlag() {
        executor.execute(new Runnable() {
            @Override public void run() {
                listener.loadExerciseFlag();
            }
        });
    }

    @Override
    public void loadCount() {
        executor.execute(new Runnable() {
            @Override public void run() {
                listener.loadCount();
            }
        });
    }

    @Override
    public void selectDocument(final long documentId) {
        // The id is captured at call time, so later calls with other ids queue their own tasks and
        // do not overwrite this one.
        executor.execute(new Runnable() {
            @Override public void run() {
                listener.selectDocument(documentId);
            }
        });
    }
}
