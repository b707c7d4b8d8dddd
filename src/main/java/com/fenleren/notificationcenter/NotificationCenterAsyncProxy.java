/*
 * Forwards load and loadMore to the delegate listener through the executor, so callers return
 * before loading starts; with a serial executor the two requests reach the delegate in the order
 * they were made, otherwise their order is not fixed.
 */
package com.fenleren.notificationcenter;

import com.fenleren.notificationcenter.contract.NotificationCenterListener;

import java.util.concurrent.Executor;

public final class NotificationCenterAsyncProxy implements NotificationCenterListener {

  private final Executor executor;
  private final NotificationCenterListener delegate;

  public NotificationCenterAsyncProxy(
      Executor executor,
      NotificationCenterListener delegate
  ) {
    this.executor = executor;
    this.delegate = delegate;
  }

    @Override
    public void load() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.load();
            }
        });
    }

    @Override
    public void loadMore() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.loadMore();
            }
        });
    }
}
