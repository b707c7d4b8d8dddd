package com.fenleren.android.evaluation;

import com.fenleren.android.api.dto.Answer;
import com.fenleren.android.evaluation.flow.EvaluationCallback;

import java.util.concurrent.Executor;

/**
 * Forwards every evaluation callback to the delegate through the executor. Calls are asynchronous
 * and keep submission order only if the executor does.
 */
public final class EvaluationCallbackExecutor implements EvaluationCallback {
    private final EvaluationCallback delegate;
    private final Executor executor;

    public EvaluationCallbackExecutor(Executor executor,
                                      EvaluationCallback delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void onExerciseStarted(long evaluationId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onExerciseStarted(evaluationId);
            }
        });
    }

    @Override
    public void onExerciseStopped(long evaluationId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onExerciseStopped(evaluationId);
            }
        });
    }

    @Override
    public void onAnswerSelected(int index, Answer answer) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onAnswerSelected(index, answer);
            }
        });
    }

    @Override
    public void onFlagChanged(boolean isFlagged) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onFlagChanged(isFlagged);
            }
        });
    }

    @Override
    public void onExerciseFinished(long exerciseId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onExerciseFinished(exerciseId);
            }
        });
    }
}
