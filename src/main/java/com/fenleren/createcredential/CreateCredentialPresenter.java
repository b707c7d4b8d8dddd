/*
 * Both holds a credentials view and acts as a proxy for it: callers talk to getView(), and each
 * view method is re-posted to the executor, where it goes to whatever view is attached when the
 * task runs, or is dropped if none is.
 */
package com.fenleren.createcredential;

import com.decorator.view.PresenterView;
import com.fenleren.createcredential.view.CreateCredentialsView;

import java.util.concurrent.Executor;

public final class CreateCredentialPresenter implements PresenterView<CreateCredentialsView>, CreateCredentialsView {

  private final Executor executor;
  private CreateCredentialsView view;

  @Override
  public void setViewObject(Object view) {
    // Casts without a check, so an object of another type fails here with ClassCastException.
    setView((CreateCredentialsView) view);
  }

  @Override
  public Object getViewObject() {
    return getView();
  }

  public CreateCredentialPresenter(
      Executor executor
  ) {
    this.executor = executor;
  }

  public void setView(CreateCredentialsView view) {
    this.view = view;
  }

  public CreateCredentialsView getView() {
    // Returns the presenter, not the attached view, so every call made through it goes by the
    // executor and the null check below.
    return this;
  }

    @Override
    public void showLoading() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The view is read when the task runs, so a view detached with setView(null) after
                // queuing receives nothing.
                if (view!=null){
                    view.showLoading();
                }
            }
        });
    }

    @Override
    public void closeOnSuccess() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.closeOnSuccess();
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

    @Override
    public void showInvalidEmail() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showInvalidEmail();
                }
            }
        });
    }
}
