/*
 * Decouples an evaluation presenter from its EvaluationView2 by posting every view call to an
 * Executor as a Runnable. The target view is read only when the task runs. If no view is attached
 * at that moment the call is dropped, and a call queued before setView swaps the view reaches the
 * new one. Lists and view models are passed by reference, so changes made before the task runs are
 * visible to the view. Presenters obtain the dispatcher through getAttachedView or getView, and
 * both return the dispatcher itself.
 */
package com.fenleren.android.evaluation;

import com.fenleren.android.evaluation.enonce.EnonceViewModel;
import com.fenleren.android.evaluation.model.ExerciseBase;
import com.fenleren.android.evaluation.presenter.EvaluationView2;
import com.fenleren.android.evaluation.questions.QuestionsViewModel;
import com.fenleren.android.evaluation.result.ExerciseEndModel;
import com.decorator.view.PresenterView;

import java.util.List;
import java.util.concurrent.Executor;

public final class EvaluationViewDispatcher implements PresenterView<EvaluationView2>, EvaluationView2 {
    private final Executor executor;
    /**
     * Null until setView or attachView is called, and every forwarding method checks it for null
     * inside the task.
     */
    private EvaluationView2 view;

    @Override
    public void attachView(Object view) {
        // Casts the raw Object, so anything that is not an EvaluationView2 throws
        // ClassCastException at attach time.
        setView((EvaluationView2) view);
    }

    @Override
    public Object getAttachedView() {
        return getView();
    }

    /**
     * The executor decides which thread every view call runs on. It is not checked for null, so a
     * null executor fails on the first view call.
     */
    public EvaluationViewDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void setView(EvaluationView2 view) {
        this.view = view;
    }

    @Override
    public void showEvaluation(final List<? extends ExerciseBase> data, final int questionOffset, final boolean allowReview) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showEvaluation(data, questionOffset, allowReview);
                }
            }
        });
    }

    @Override
    public void setQuestionCount(final int count) {
        // If several counts are queued, the view receives each of them in the order the executor
        // runs the tasks.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setQuestionCount(count);
                }
            }
        });
    }

    @Override
    public void showNextQuestion() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showNextQuestion();
                }
            }
        });
    }

    @Override
    public void showSolutions(final List<String> data) {
        // The list is not copied, so edits the caller makes to data before the task runs reach the
        // view.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showSolutions(data);
                }
            }
        });
    }

    @Override
    public void showNextSubQuestion() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showNextSubQuestion();
                }
            }
        });
    }

    @Override
    public void showResults() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showResults();
                }
            }
        });
    }

    @Override
    public void showEnonce(final EnonceViewModel data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showEnonce(data);
                }
            }
        });
    }

    @Override
    public void showQuestions(final QuestionsViewModel data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showQuestions(data);
                }
            }
        });
    }

    @Override
    public void showTimer(final int data) {
        // Each call queues its own task; repeated timer updates are neither merged nor cancelled
        // here.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showTimer(data);
                }
            }
        });
    }

    @Override
    public void showCorrection() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showCorrection();
                }
            }
        });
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
    public void showResult(final ExerciseEndModel data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showResult(data);
                }
            }
        });
    }

    @Override
    public void showFinished() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showFinished();
                }
            }
        });
    }

    @Override
    public void showNextEvaluation(final long evaluationId, final String evaluationtitle) {
        // The id and title are forwarded unchanged, and a null title is passed through as is.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showNextEvaluation(evaluationId,evaluationtitle);
                }
            }
        });
    }

    @Override
    public void showStart() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showStart();
                }
            }
        });
    }

    @Override
    public void showCompleted() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showCompleted();
                }
            }
        });
    }

    @Override
    public void showAnswer(final int index, final boolean allOrNone) {
        // index is not range-checked here; both values are forwarded as given.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showAnswer(index, allOrNone);
                }
            }
        });
    }

    /**
     * Returns the dispatcher itself, not the stored view, so getAttachedView also hands out this
     * wrapper and callers keep going through the executor.
     */
    public EvaluationView2 getView() {
        return this;
    }
}
