/*
 * Sits between the add-profile logic and the screen. It implements AddProfileView itself, wraps
 * each callback it receives in a Runnable, and hands that Runnable to the injected executor. When
 * the Runnable runs, it forwards the callback to whatever view is attached at that moment. Attach
 * the view with setView or setListener; until then, or after setting it to null, queued callbacks
 * are dropped silently. The view is read when the Runnable runs, not when it is posted, so a view
 * swapped in between receives callbacks queued earlier.
 */
package com.fenleren.android.addprofile;

import com.decorator.view.PresenterView;
import com.fenleren.android.addprofile.view.AddProfileView;
import com.fenleren.android.curriculum.model2.Level;
import com.fenleren.android.subscription2.SubscriptionSeat;

import java.util.List;
import java.util.concurrent.Executor;

public final class AddProfilePresenter implements PresenterView<AddProfileView>, AddProfileView {
    private final Executor executor;

    /**
     * Target of the forwarded callbacks. It may be null, and then every Runnable below does
     * nothing.
     */
    private AddProfileView view;

    @Override
    public void setListener(AddProfileView view) {
        setView(view);
    }

    @Override
    public AddProfileView asDecorated() {
        // getView returns this presenter, so the decorated object handed out here is the
        // executor-posting wrapper, not the attached view.
        return getView();
    }

    public AddProfilePresenter(Executor executor) {
        this.executor = executor;
    }

    public void setView(AddProfileView view) {
        this.view = view;
    }

    @Override
    public void showGenericError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showGenericError();
                }
            }
        });
    }

    @Override
    public void showLevels(final List<Level> levels) {
        // The list reference is captured as is and passed on later, so any change made to it
        // before the executor runs is what the view sees.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showLevels(levels);
                }
            }
        });
    }

    @Override
    public void showError(final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showError(message);
                }
            }
        });
    }

    @Override
    public void onProfileCreated() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onProfileCreated();
                }
            }
        });
    }

    @Override
    public void showSeat(final SubscriptionSeat seat) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showSeat(seat);
                }
            }
        });
    }

    @Override
    public void onProfileLinked() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.onProfileLinked();
                }
            }
        });
    }

    public AddProfileView getView() {
        return this;
    }
}
