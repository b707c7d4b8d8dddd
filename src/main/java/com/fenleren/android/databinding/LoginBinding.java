/*
 * Declares the login screen's binding. It holds eighteen view references: the email and password
 * inputs and their layouts, the login, submit, sign-up, Google and Facebook buttons, labels, a
 * divider, a progress bar and layouts. It also holds a LoginViewModel that LoginBindingImpl stores
 * in setViewModel. Every view field is final and set once in the constructor, so the references
 * stay tied to the view tree passed in.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenleren.android.connection.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final AppCompatButton loginButton;
    public final AppCompatButton submitButton;
    public final TextInputLayout emailLayout;
    public final LoginButton facebookButton;
    public final CardView facebookCardView;
    public final AppCompatButton googleButton;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout loginLayout;
    public final ProgressBar loginProgress;
    public final TextInputLayout passwordLayout;
    public final AppCompatButton signUpButton;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView orText;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final View divider;

    /**
     * Set only through setViewModel in LoginBindingImpl. No getter is declared here, so subclasses
     * read the field directly.
     */
    protected LoginViewModel viewModel;

    /**
     * Parameters are positional and must keep this order, because LoginBindingImpl casts each
     * entry of its bindings array into the matching position. Swapping two of the same type, such
     * as the AppCompatButtons, would still compile but bind the wrong view.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
               ImageView backButton,
               AppCompatButton loginButton,
               AppCompatButton submitButton, TextInputLayout emailLayout, LoginButton facebookButton,
               CardView facebookCardView, AppCompatButton googleButton, CoordinatorLayout coordinatorLayout,
               ConstraintLayout loginLayout, ProgressBar loginProgress, TextInputLayout passwordLayout,
               AppCompatButton signUpButton, TextView titleText,
               TextView hintText, TextView orText, TextInputEditText emailInput,
               TextInputEditText passwordInput, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.loginButton = loginButton;
        this.submitButton = submitButton;
        this.emailLayout = emailLayout;
        this.facebookButton = facebookButton;
        this.facebookCardView = facebookCardView;
        this.googleButton = googleButton;
        this.coordinatorLayout = coordinatorLayout;
        this.loginLayout = loginLayout;
        this.loginProgress = loginProgress;
        this.passwordLayout = passwordLayout;
        this.signUpButton = signUpButton;
        this.titleText = titleText;
        this.hintText = hintText;
        this.orText = orText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.divider = divider;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
