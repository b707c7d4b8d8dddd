/*
 * Lets a presenter call MySchoolButtonDisplay methods on this object while the real display is
 * attached later through setListener. Each call is re-posted to the Executor and forwarded only if
 * a listener is set when the task runs. asView returns the proxy itself, so the presenter holds
 * the proxy rather than the real view.
 */
package com.fenleren.android.myschool.button;

import com.decorator.view.PresenterView;
import com.fenleren.android.classes.FenlerenClassWrapper;
import com.fenleren.android.myschool.button.presentation.MySchoolButtonDisplay;

import java.util.concurrent.Executor;

/**
 * Implements a forwarding proxy bridge between two interfaces using an {@link Executor} to
 * abstract the actual implementation.
 *
 */
public final class ButtonViewProxy implements PresenterView<MySchoolButtonDisplay>, MySchoolButtonDisplay {

    private final Executor executor;

    /**
     * Not final: it may be replaced or cleared to null, and each queued task reads it when it
     * runs, not when it was queued.
     */
    private MySchoolButtonDisplay listener;

    public ButtonViewProxy(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setListener(MySchoolButtonDisplay listener) {
        this.listener = listener;
    }

    @Override
    public void displayFenlerenClassStatus(final boolean opened, final String buttonLabel, final FenlerenClassWrapper fenlerenClass) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked inside the task, so a call made before a listener is attached, or after
                // it is cleared, is dropped rather than buffered.
                if (listener != null) {
                    listener.displayFenlerenClassStatus(opened, buttonLabel, fenlerenClass);
                }
            }
        });
    }

    @Override
    public void showLoadError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showLoadError();
                }
            }
        });
    }

    @Override
    public MySchoolButtonDisplay asView() {
        return this;
    }
}
