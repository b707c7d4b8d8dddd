/*
 * Connects the fragment's register and login buttons to clickRegisterButton and clickLoginButton
 * through debounced click listeners, and keeps both views so that unbind can detach the listeners
 * again.
 */
package com.fenleren.android.connection.login;

import android.view.View;

import butterknife.Unbinder;

import com.fenleren.android.R;

public class ConnectionFragment_ViewBinding implements Unbinder {
  private ConnectionFragment fragment;

  private View registerButtonView;

  private View loginButtonView;

  public ConnectionFragment_ViewBinding(final ConnectionFragment target, View source) {
    this.fragment = target;

    View view;
    // findRequiredView fails if the inflated layout has no view with this id, so both ids must
    // exist in the fragment's layout.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.register_button, "method 'clickRegisterButton'");
    registerButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRegisterButton();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.login_button, "method 'clickLoginButton'");
    loginButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLoginButton();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectionFragment target = this.fragment;
    // The fragment reference is cleared first, so a second unbind call throws instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
