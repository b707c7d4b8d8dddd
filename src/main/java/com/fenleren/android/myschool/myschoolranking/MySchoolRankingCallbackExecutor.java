/*
 * Puts each RankingPresenter call onto an Executor, where the wrapped presenter runs it. These
 * calls are loading a class's students, loading a school ranking, and unsubscribing. Each method
 * returns once the task is submitted, so a caller cannot assume the load has started or finished
 * when it returns.
 */
package com.fenleren.android.myschool.myschoolranking;

import com.fenleren.android.myschool.myschoolranking.presenter.RankingPresenter;

import java.util.concurrent.Executor;

/**
 * Implements a callback executor using an {@link Executor} to abstract the actual implementation.
 *
 */
public final class MySchoolRankingCallbackExecutor implements RankingPresenter {

    private final Executor executor;

    private final RankingPresenter listener;

    public MySchoolRankingCallbackExecutor(Executor executor, RankingPresenter listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void loadClassStudents(final long classId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.loadClassStudents(classId);
            }
        });
    }

    @Override
    public void loadSchoolRanking(final long schoolId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.loadSchoolRanking(schoolId);
            }
        });
    }

    /**
     * Unsubscribe is queued like the loads. It runs after load tasks submitted earlier only if the
     * executor runs tasks in submission order.
     */
    @Override
    public void unsubscribe() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.unsubscribe();
            }
        });
    }
}
