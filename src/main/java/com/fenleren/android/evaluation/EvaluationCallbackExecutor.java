/*
 * Forwards each EvaluationCallback call to a delegate by posting a Runnable to an Executor. The
 * caller returns immediately, and the delegate runs whenever and on whatever thread the executor
 * runs the task. Arguments are captured when the call is made. The Answer passed to onPageChanged
 * is captured by reference, so the delegate sees that object as it stands when the task runs, not
 * as it was at call time.
 */
package com.fenleren.android.evaluation;

import com.fenleren.android.api.dto.Answer;
import com.fenleren.android.evaluation.flow.EvaluationCallback;

import java.util.concurrent.Executor;

public final class EvaluationCallbackExecutor implements EvaluationCallback {
    private final EvaluationCallback delegate;
    private final Executor executor;

    /**
     * Parameters come executor first and delegate second, the reverse of the field order, and
     * neither is checked for null.
     */
    public EvaluationCallbackExecutor(Executor executor,
                                      EvaluationCallback delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void loadEvaluation(long evaluationId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadEvaluation(evaluationId);
            }
        });
    }

    @Override
    public void loadDocumentDetails(long evaluationId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadDocumentDetails(evaluationId);
            }
        });
    }

    @Override
    public void onPageChanged(int index, Answer answer) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // index is a primitive copied at call time; answer is forwarded even if null.
                delegate.onPageChanged(index, answer);
            }
        });
    }

    @Override
    public void checkStatus(boolean isFlagged) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.checkStatus(isFlagged);
            }
        });
    }

    @Override
    public void loadUser(long exerciseId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadUser(exerciseId);
            }
        });
    }
}
