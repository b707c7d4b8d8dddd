/*
 * Declares the views of the forgotten-password layout (submit button, email field and its layout,
 * divider, root ConstraintLayout, progress bar and error text) plus the view model they bind to.
 * Subclasses pass the views to the constructor in its parameter order and implement setViewModel.
 * That method stores mViewModel and triggers a rebind.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenleren.android.connection.forgottenpassword.ForgottenPasswordViewModel;

abstract public class ForgottenPasswordBinding extends ViewDataBinding {
    public final AppCompatButton submitButton;
    public final AppCompatEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView errorText;
    /**
     * Set only through setViewModel and may be null; bindings then fall back to null text and
     * false values.
     */
    protected ForgottenPasswordViewModel mViewModel;

    protected ForgottenPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton submitButton
        , AppCompatEditText emailInput
        , TextInputLayout emailInputLayout
        , View divider
        , ConstraintLayout rootLayout
        , ProgressBar progressBar
        , TextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.errorText = errorText;
    }
    /**
     * Implementations store the model and mark the binding dirty, so every view that depends on
     * the model is refreshed on the next rebind.
     */
    public abstract void setViewModel(ForgottenPasswordViewModel viewModel);
}
