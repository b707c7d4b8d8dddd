/*
 * Forwards the parent-request listener's calls to a delegate by queuing each one as a task, so
 * start and requestLink return before the delegate does any work and the delegate's exceptions are
 * raised on the executor.
 */
package com.fenleren.requestparent;

import com.fenleren.requestparent.interactor.RequestParentListener;

import java.util.concurrent.Executor;

/**
 * Defers start and requestLink to the executor; their relative order depends on whether the executor is
 * serial.
 */
public final class RequestParentAsyncProxy implements RequestParentListener {

  private final Executor executor;
  private final RequestParentListener delegate;

  public RequestParentAsyncProxy(
      Executor executor,
      RequestParentListener delegate
  ) {
    this.executor = executor;
    this.delegate = delegate;
  }

    @Override
    public void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.start();
            }
        });
    }

    @Override
    public void requestLink(String parentMail) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                // parentMail is passed through as given, null included.
                delegate.requestLink(parentMail);
            }
        });
    }
}
