package com.fenleren.android.addprofile;

import com.fenleren.android.addprofile.view.AddProfileView;
import com.fenleren.android.curriculum.model2.Level;
import com.fenleren.android.network.seat.Seat;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Relays AddProfileView calls to the attached view through the executor. A view set to null or
 * replaced before a task runs changes which view, if any, receives that call.
 */
public final class AddProfilePresenter implements com.b.a.a_2, AddProfileView {
    private final Executor executor;

    private AddProfileView view;

    @Override
    public void a(Object view) {
        setView((AddProfileView) view);
    }

    @Override
    public Object e() {
        return getView();
    }

    public AddProfilePresenter(Executor executor) {
        this.executor = executor;
    }

    public void setView(AddProfileView view) {
        this.view = view;
    }

    @Override
    public void showLoader() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The view is read when the task runs, not when it was posted, so detaching the
                // view drops calls still queued.
                if (view != null) {
                    view.showLoader();
                }
            }
        });
    }

    @Override
    public void showProfiles(final List<Level> levels) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showProfiles(levels);
                }
            }
        });
    }

    @Override
    public void showMessage(final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showMessage(message);
                }
            }
        });
    }

    @Override
    public void hideLoader() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.hideLoader();
                }
            }
        });
    }

    @Override
    public void showProfile(final Seat seat) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showProfile(seat);
                }
            }
        });
    }

    @Override
    public void showEmpty() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showEmpty();
                }
            }
        });
    }

    /**
     * Returns this presenter rather than the stored view, so calls through it still pass through
     * the executor and the null check.
     */
    public AddProfileView getView() {
        return this;
    }
}
