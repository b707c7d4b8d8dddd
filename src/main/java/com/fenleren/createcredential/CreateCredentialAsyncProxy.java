/*
 * Wraps a credential-creation action so each call is queued on the executor and returns at once;
 * the delegate later runs with the same email, password and access token, and its exceptions
 * surface on the executor, not the caller.
 */
package com.fenleren.createcredential;

import com.fenleren.createcredential.action.CreateCredentialAction;

import java.util.concurrent.Executor;

public final class CreateCredentialAsyncProxy implements CreateCredentialAction {

  private final Executor executor;
  private final CreateCredentialAction delegate;

  public CreateCredentialAsyncProxy(
      Executor executor,
      CreateCredentialAction delegate
  ) {
    this.executor = executor;
    this.delegate = delegate;
  }

    @Override
    public void createCredential(String email, String password, String accessToken) {
        this.executor.execute(new Runnable() {
            @Override public void run() {
                delegate.createCredential(email, password, accessToken);
            }
        });
    }
}
