/*
 * Implements ChapterInteractor by forwarding each call, with its arguments captured in a lambda,
 * to another ChapterInteractor through the given Executor. The wrapped listener runs on the
 * executor's thread, and the call returns at once unless the executor runs the task inline.
 */
package com.fenleren.chapternavigation;

import com.fenleren.chapternavigation.interactor.ChapterInteractor;

import java.util.concurrent.Executor;

public final class ExecutorCallbackDispatcher implements ChapterInteractor {
  private final Executor executor;
  private final ChapterInteractor listener;

  public ExecutorCallbackDispatcher(Executor executor, ChapterInteractor listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void loadCount() {
    executor.execute(() -> {
        listener.loadCount();
    });
  }

  @Override
  public void loadChapters(int first, int second, int third, int fourth, long fifth) {
      executor.execute(() -> {
        listener.loadChapters(first, second, third, fourth, fifth);
      });
  }
}
