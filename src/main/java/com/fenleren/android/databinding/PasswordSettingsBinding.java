/*
 * Declares the views of a password-change layout as public fields and holds the
 * ChangePasswordViewModel they bind to. A concrete subclass receives the views through the
 * constructor and supplies setViewModel and the binding logic.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenleren.android.settings.password.ChangePasswordViewModel;

public abstract class PasswordSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText currentPasswordInput;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Protected so a subclass can store the model; getViewModel returns it and yields null until it
   * is assigned.
   */
  protected ChangePasswordViewModel mViewModel;

  /**
   * Views are taken by position, so a subclass must pass them in exactly this parameter order.
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed slots.
   */
  protected PasswordSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, AppCompatButton submitButton, TextInputEditText newPasswordInput,
      TextInputLayout newPasswordLayout, ConstraintLayout formContainer, ProgressBar progressBar,
      TextInputEditText confirmPasswordInput, TextInputLayout confirmPasswordLayout,
      TextInputEditText currentPasswordInput, TextInputLayout currentPasswordLayout,
      ScrollView scrollView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.formContainer = formContainer;
    this.progressBar = progressBar;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.currentPasswordInput = currentPasswordInput;
    this.currentPasswordLayout = currentPasswordLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  /**
   * getViewModel reads mViewModel, so an implementation that does not assign it leaves
   * getViewModel returning null.
   */
  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }
}
