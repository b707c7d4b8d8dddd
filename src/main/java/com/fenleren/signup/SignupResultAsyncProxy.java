/*
 * Queues each signup submission on the executor and returns at once; the delegate receives the
 * same SignupRequest object later, and with a serial executor several submissions reach it in the
 * order made.
 */
package com.fenleren.signup;

import com.fenleren.android.remote.auth.SignupRequest;
import com.fenleren.signup.interactor.SignupRequestListener;

import java.util.concurrent.Executor;

public final class SignupResultAsyncProxy implements SignupRequestListener {

  private final Executor executor;
  private final SignupRequestListener delegate;

  public SignupResultAsyncProxy(
      Executor executor,
      SignupRequestListener delegate
  ) {
    this.executor = executor;
    this.delegate = delegate;
  }

    @Override
    public void submitSignup(final SignupRequest param) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                delegate.submitSignup(param);
            }
        });
    }
}
