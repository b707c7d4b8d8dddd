package com.fenleren.notificationcenter;

import com.decorator.view.PresenterView;
import com.fenleren.android.data.notification.Notification;
import com.fenleren.notificationcenter.view.NotificationCenterView;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Wraps the real view and replays each call on the executor, skipping it if no view is set when
 * the task runs.
 */
public final class NotificationCenterPresenter implements PresenterView, NotificationCenterView {

  private final Executor executor;
  private NotificationCenterView view;

  @Override
  public void setViewObject(Object view) {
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
    public void showNotifications(final List<Notification> notifications) {
        // The list reference is captured, not copied; changes made to it before the task runs are
        // what the view sees.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked inside the task because the view may be detached between queuing and
                // running.
                if (view!=null){
                    view.showNotifications(notifications);
                }
            }
        });
    }

    @Override
    public void showUnread(final List<Notification> notifications) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showUnread(notifications);
                }
            }
        });
    }

    @Override
    public void showArchived(final List<Notification> notifications) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showArchived(notifications);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showLoading();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.hideLoading();
                }
            }
        });
    }
}
