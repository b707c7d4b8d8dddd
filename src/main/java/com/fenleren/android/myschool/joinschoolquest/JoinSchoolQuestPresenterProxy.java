package com.fenleren.android.myschool.joinschoolquest;

import com.decorator.view.PresenterView;
import com.fenleren.android.myschool.joinschoolquest.b.JoinSchoolQuestPresenter;

import java.util.concurrent.Executor;

/**
 * Implements a forwarding proxy bridge between two interfaces using an {@link Executor} to
 * abstract the actual implementation.
 *
 */
public final class JoinSchoolQuestPresenterProxy implements PresenterView<JoinSchoolQuestPresenter>, JoinSchoolQuestPresenter {

    private final Executor executor;

    /**
     * Stored but never called here, since this view interface declares no display methods of its
     * own.
     */
    private JoinSchoolQuestPresenter listener;

    public JoinSchoolQuestPresenterProxy(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setListener(JoinSchoolQuestPresenter listener) {
        this.listener = listener;
    }

    @Override
    public JoinSchoolQuestPresenter asView() {
        // Returns the proxy itself, keeping all callers behind the executor.
        return this;
    }
}
