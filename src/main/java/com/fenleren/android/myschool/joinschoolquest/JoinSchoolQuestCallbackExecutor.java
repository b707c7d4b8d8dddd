/*
 * Adapts a JoinSchoolQuestPresenter so that searchSchools, loadClasses and joinClass are each
 * submitted to an Executor and run there on the wrapped presenter. Arguments are captured as final
 * values at call time, so reassigning the caller's variables afterwards does not change what the
 * task passes on.
 */
package com.fenleren.android.myschool.joinschoolquest;

import com.fenleren.android.myschool.joinschoolquest.contract.JoinSchoolQuestPresenter;

import java.util.concurrent.Executor;

/**
 * Implements a callback executor using an {@link Executor} to abstract the actual implementation.
 *
 */
public final class JoinSchoolQuestCallbackExecutor implements JoinSchoolQuestPresenter {

    private final Executor executor;

    private final JoinSchoolQuestPresenter listener;

    public JoinSchoolQuestCallbackExecutor(Executor executor, JoinSchoolQuestPresenter listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void searchSchools(final String query) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.searchSchools(query);
            }
        });
    }

    @Override
    public void loadClasses() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.loadClasses();
            }
        });
    }

    /**
     * The password is passed through untouched inside the queued task; nothing here checks or
     * alters it. Run order across calls follows the executor, so only an executor that runs tasks
     * in order keeps them in call order.
     */
    @Override
    public void joinClass(final long fenlerenClassId, final int fenlerenDocumentId, final String password) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.joinClass(fenlerenClassId, fenlerenDocumentId, password);
            }
        });
    }
}
