/*
 * Presenter for the parent-request screen that is also its own view: showForm, showConfirmation
 * and showError are queued on the executor and passed on to the attached view at run time.
 * getView() returns this presenter, so callers go through that queue rather than reaching the view
 * directly.
 */
package com.fenleren.requestparent;

import com.decorator.view.PresenterView;
import com.fenleren.requestparent.view.RequestParentView;

import java.util.concurrent.Executor;

public final class RequestParentPresenter implements PresenterView<RequestParentView>, RequestParentView {

  private final Executor executor;
  private RequestParentView view;

  @Override
  public void setViewObject(Object view) {
    // Casting an object that is not a RequestParentView throws ClassCastException.
    setView((RequestParentView) view);
  }

  @Override
  public Object getViewObject() {
    return getView();
  }

  public RequestParentPresenter(
      Executor executor
  ) {
    this.executor = executor;
  }

  public void setView(RequestParentView view) {
    this.view = view;
  }

  public RequestParentView getView() {
    return this;
  }

    @Override
    public void showForm() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If no view is attached when the task runs, the call is silently dropped.
                if (view != null) {
                    view.showForm();
                }
            }
        });
    }

    @Override
    public void showConfirmation(String text) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showConfirmation(text);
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
}
