/*
 * Presenter that doubles as its own notification-center view: the three list methods, the empty
 * state and the error state are each queued on the executor and forwarded to the attached view
 * when the task runs. Callers use getView(), which returns this presenter, so the attached view is
 * only reached through the executor, and setViewObject lets generic code attach a view as a plain
 * Object.
 */
package com.fenleren.notificationcenter;

import com.decorator.view.PresenterView;
import com.fenleren.android.notification.Notification2;
import com.fenleren.notificationcenter.view.NotificationCenterView;

import java.util.List;
import java.util.concurrent.Executor;

public final class NotificationCenterPresenter implements PresenterView<NotificationCenterView>, NotificationCenterView {

  private final Executor executor;
  private NotificationCenterView view;

  @Override
  public void setViewObject(Object view) {
    // A view of the wrong type throws ClassCastException here.
    setView((NotificationCenterView) view);
  }

  @Override
  public Object getViewObject() {
    return getView();
  }

  public NotificationCenterPresenter(
      Executor executor
  ) {
    this.executor = executor;
  }

  public void setView(NotificationCenterView view) {
    this.view = view;
  }

  public NotificationCenterView getView() {
    return this;
  }

    @Override
    public void showTodayNotifications(final List<Notification2> notifications) {
        // The list reference is captured, not copied, so changes made to it before the task runs
        // are what the view sees.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null view means the notifications are discarded; they are not kept for a view
                // attached later.
                if (view!=null){
                    view.showTodayNotifications(notifications);
                }
            }
        });
    }

    @Override
    public void showYesterdayNotifications(final List<Notification2> notifications) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showYesterdayNotifications(notifications);
                }
            }
        });
    }

    @Override
    public void showElderNotifications(final List<Notification2> notifications) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showElderNotifications(notifications);
                }
            }
        });
    }

    @Override
    public void showEmptyState() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showEmptyState();
                }
            }
        });
    }

    @Override
    public void showError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showError();
                }
            }
        });
    }
}
