/*
 * Queues the Facebook signup controller's calls on the executor before they reach the delegate, so
 * loading the latest level and binding the login button both happen later, wherever the executor
 * runs its tasks, and the caller gets no result or exception back.
 */
package com.fenleren.signup;

import com.facebook.login.widget.LoginButton;
import com.fenleren.signup.interactor.FacebookSignupController;

import java.util.concurrent.Executor;

public final class SignupLoginAsyncProxy implements FacebookSignupController {

  private final Executor executor;
  private final FacebookSignupController delegate;

  public SignupLoginAsyncProxy(
      Executor executor,
      FacebookSignupController delegate
  ) {
    this.executor = executor;
    this.delegate = delegate;
  }

    @Override
    public void loadLatestLevel() {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                delegate.loadLatestLevel();
            }
        });
    }

    @Override
    public void bindFacebookButton(LoginButton loginButton, com.facebook.CallbackManager mCallbackManager) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                delegate.bindFacebookButton(loginButton, mCallbackManager);
            }
        });
    }
}
