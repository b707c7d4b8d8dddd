/*
 * Signup presenter that implements the signup view itself and re-posts every view call to the
 * executor. Progress, levels, profile, errors, field errors, navigation and the school year each
 * become a task that, when run, passes its argument to the attached view or does nothing if none
 * is attached. getView() hands out this presenter, so callers go through the executor; setView and
 * setViewObject decide which real view receives the calls.
 */
package com.fenleren.signup;

import com.decorator.view.PresenterView;
import com.fenleren.android.account2.UserProfile;
import com.fenleren.android.curriculum.model2.Level;
import com.fenleren.signup.view.SignupView;

import java.util.List;
import java.util.concurrent.Executor;

public final class SignupPresenter implements PresenterView<SignupView>, SignupView {

  private final Executor executor;
  private SignupView view;

  @Override
  public void setViewObject(Object view) {
    // A view of any other type fails the cast with ClassCastException.
    setView((SignupView) view);
  }

  @Override
  public Object getViewObject() {
    return getView();
  }

  public SignupPresenter(
      Executor executor
  ) {
    this.executor = executor;
  }

  public void setView(SignupView view) {
    this.view = view;
  }

  public SignupView getView() {
    // Returning this rather than the field keeps callers from bypassing the executor.
    return this;
  }

    @Override
    public void showProgress() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The field is read inside the task, so the check reflects the view attached at
                // run time, not at queuing time.
                if (view !=null){
                    view.showProgress();
                }
            }
        });
    }

    @Override
    public void showLevels(final List<Level> levels) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                if (view != null){
                    // The levels list is passed by reference; it is read when the view handles it,
                    // not when the task was queued.
                    view.showLevels(levels);
                }
            }
        });
    }

    @Override
    public void showProfile(final UserProfile userProfile) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                if (view != null){
                    view.showProfile(userProfile);
                }
            }
        });
    }

    @Override
    public void showError(final String error) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                if (view != null){
                    view.showError(error);
                }
            }
        });
    }

    @Override
    public void showFieldError(final String fieldName) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                if (view != null){
                    view.showFieldError(fieldName );
                }
            }

        });
    }

    @Override
    public void hideProgress() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void navigateNext() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.navigateNext();
                }
            }
        });
    }

    @Override
    public void showCurrentSchoolYear(final String currentYearName) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (view!=null){
                    view.showCurrentSchoolYear(currentYearName);
                }
            }
        });
    }
}
