/*
 * Forwards each DocumentsContract call to a delegate by posting it to an Executor as a Runnable,
 * so the caller returns at once and the delegate runs on whatever thread the executor uses.
 */
package com.fenleren.android.documents;

import com.fenleren.android.documents.list.DocumentsContract;

import java.util.concurrent.Executor;

public final class DocumentCallbackExecutor implements DocumentsContract {
    private final Executor executor;
    private final DocumentsContract delegate;

    /**
     * Neither argument is checked for null; a null executor or delegate fails only when a method
     * is called or its task runs.
     */
    public DocumentCallbackExecutor(Executor executor,
                                    DocumentsContract delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void setContext(long chapterId, int subject, int chapterIndex, int grade) {
        // The four arguments are captured now, and if the executor queues tasks the delegate
        // receives calls in the executor's order.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.setContext(chapterId, subject, chapterIndex, grade);
            }
        });
    }

    @Override
    public void toggleFavorite(long id) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.toggleFavorite(id);
            }
        });
    }

    @Override
    public void loadLevel() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadLevel();
            }
        });
    }

}
