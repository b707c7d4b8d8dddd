/*
 * Step presenter for signup that implements the step view and posts each call (progress on and
 * off, the signup result, the signup config and the step number) to the executor, which forwards
 * it to the attached view when run. Callers reach it through getView(), which returns this
 * presenter, and attach the real view with setView or setViewObject.
 */
package com.fenleren.signup;

import com.decorator.view.PresenterView;
import com.fenleren.android.remote.auth.Tokens;
import com.fenleren.android.summary.error.User;
import com.fenleren.signup.view.SignupStepView;

import java.util.concurrent.Executor;

public final class SignupStepPresenter implements PresenterView<SignupStepView>, SignupStepView {

  private final Executor executor;
  private SignupStepView view;

  @Override
  public void setViewObject(Object view) {
    // Throws ClassCastException if the object is not a SignupStepView.
    setView((SignupStepView) view);
  }

  @Override
  public Object getViewObject() {
    return getView();
  }

  public SignupStepPresenter(
      Executor executor
  ) {
    this.executor = executor;
  }

  public void setView(SignupStepView view) {
    this.view = view;
  }

  public SignupStepView getView() {
    return this;
  }

    @Override
    public void showProgress() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Calls made while no view is attached, or run after it is detached, are dropped,
                // not replayed later.
                if (view!=null){
                    view.showProgress();
                }
            }
        });
    }

    @Override
    public void showSignupResult(final Tokens tokens) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                if (view!=null){
                    view.showSignupResult(tokens);
                }
            }
        });
    }

    @Override
    public void showSignupConfig(final User user) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                if (view!=null){
                    view.showSignupConfig(user);
                }
            }
        });
    }

    @Override
    public void showStep(final int stepNumber) {
        // stepNumber is copied into the task as a final int, so its value is fixed at the moment
        // of the call.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showStep(stepNumber);
                }
            }
        });
    }

    @Override
    public void hideProgress() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view !=null){
                    view.hideProgress();
                }
            }
        });
    }
}
