/*
 * Abstract base for the email update layout. It holds fourteen final view references and an
 * UpdateEmailViewModel, and has no binding logic of its own. A subclass must pass each view into
 * the constructor from its mapped bindings and implement setViewModel so that the stored view
 * model is applied to these views. Every view field is final and is set exactly once here, so the
 * view set is fixed for the lifetime of the binding.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenleren.android.settings.email.UpdateEmailViewModel;

public abstract class EmailBindingBase extends ViewDataBinding {

    /**
     * Set only through the subclass's setViewModel and null until then.
     */
    protected UpdateEmailViewModel viewModel;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextInputEditText emailEditText;
    @NonNull
    public final TextInputLayout emailInputLayout;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final TextInputEditText passwordEditText;
    @NonNull
    public final TextInputLayout passwordInputLayout;
    @NonNull
    public final TextView emailErrorTextView;
    @NonNull
    public final TextView passwordErrorTextView;
    @NonNull
    public final TextView messageTextView;
    @NonNull
    public final TextView linkTextView;

    /**
     * Arguments are matched to fields by position, so a subclass must pass views in exactly this
     * order. Swapping two views of the same type, such as the two error TextViews, would compile
     * but bind the wrong view.
     */
    protected EmailBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , TextInputEditText emailEditText
        , TextInputLayout emailInputLayout
        , TextView titleTextView
        , ConstraintLayout contentLayout
        , ConstraintLayout formLayout
        , ProgressBar progressBar
        , AppCompatButton submitButton
        , TextInputEditText passwordEditText
        , TextInputLayout passwordInputLayout
        , TextView emailErrorTextView
        , TextView passwordErrorTextView
        , TextView messageTextView
        , TextView linkTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.titleTextView = titleTextView;
        this.contentLayout = contentLayout;
        this.formLayout = formLayout;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.passwordEditText = passwordEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.emailErrorTextView = emailErrorTextView;
        this.passwordErrorTextView = passwordErrorTextView;
        this.messageTextView = messageTextView;
        this.linkTextView = linkTextView;
    }
    public UpdateEmailViewModel getViewModel() {
        return viewModel;
    }
    /**
     * The subclass implementation decides which dirty bit is set and when a rebind is requested.
     */
    public abstract void setViewModel(@Nullable UpdateEmailViewModel viewModel);
}
