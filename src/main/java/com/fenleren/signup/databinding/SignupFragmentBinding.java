/*
 * Declares the typed holder for the signup form's views and its SignUpViewModel variable, as an
 * abstract base over androidx ViewDataBinding. The constructor passes the binding component, root
 * view and local field count to ViewDataBinding, then stores each view it is given in a public
 * final field. A subclass decides how the view model is stored and applied through setViewModel,
 * while getViewModel only reads the protected field that the subclass writes.
 */
package com.fenleren.signup.databinding;

import com.fenleren.signup.SignUpViewModel;

public abstract class SignupFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written by the subclass in setViewModel and read back by getViewModel; it stays null until a
     * model is set, so bound code must treat null as a normal state rather than an error.
     */
    protected SignUpViewModel mViewModel;
    /**
     * Each public view field is final and is assigned once in the constructor, so callers may keep
     * these references for the life of the binding; which view lands in which field depends only
     * on the arguments the subclass passes.
     */
    public final android.widget.TextView titleText;
    public final android.widget.ImageView logoImage;
    public final androidx.appcompat.widget.AppCompatEditText emailInput;
    public final android.widget.TextView emailError;
    public final android.widget.CheckBox termsCheckBox;
    public final androidx.appcompat.widget.AppCompatEditText passwordInput;
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final com.google.android.material.textfield.TextInputEditText firstNameInput;
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    public final android.widget.CheckBox newsletterCheckBox;
    public final com.google.android.material.textfield.TextInputEditText passwordField;
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    public final androidx.appcompat.widget.AppCompatEditText confirmInput;
    public final com.google.android.material.textfield.TextInputLayout confirmLayout;
    public final android.widget.CheckBox marketingCheckBox;
    public final androidx.appcompat.widget.AppCompatButton loginButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView footerText;
    public final android.widget.TextView headerText;
    public final android.widget.TextView termsText;
    public final android.widget.TextView signupText;
    /**
     * localFieldCount tells ViewDataBinding how many observable-field slots the subclass will
     * register; the views arrive already resolved and are not looked up here.
     */
    protected SignupFragmentBinding(java.lang.Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView logoImage
        , androidx.appcompat.widget.AppCompatEditText emailInput
        , android.widget.TextView emailError
        , android.widget.CheckBox termsCheckBox
        , androidx.appcompat.widget.AppCompatEditText passwordInput
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , androidx.appcompat.widget.AppCompatButton submitButton
        , com.google.android.material.textfield.TextInputEditText firstNameInput
        , com.google.android.material.textfield.TextInputLayout firstNameLayout
        , com.google.android.material.textfield.TextInputEditText lastNameInput
        , com.google.android.material.textfield.TextInputLayout lastNameLayout
        , android.widget.CheckBox newsletterCheckBox
        , com.google.android.material.textfield.TextInputEditText passwordField
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , androidx.appcompat.widget.AppCompatEditText confirmInput
        , com.google.android.material.textfield.TextInputLayout confirmLayout
        , android.widget.CheckBox marketingCheckBox
        , androidx.appcompat.widget.AppCompatButton loginButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView footerText
        , android.widget.TextView headerText
        , android.widget.TextView termsText
        , android.widget.TextView signupText
    ) {
        // Must come before the field assignments, because Java requires the superclass constructor
        // to run before this constructor's body.
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.emailInput = emailInput;
        this.emailError = emailError;
        this.termsCheckBox = termsCheckBox;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.newsletterCheckBox = newsletterCheckBox;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.marketingCheckBox = marketingCheckBox;
        this.loginButton = loginButton;
        this.rootLayout = rootLayout;
        this.footerText = footerText;
        this.headerText = headerText;
        this.termsText = termsText;
        this.signupText = signupText;
    }
    /**
     * Subclasses store the model in mViewModel and schedule a rebind; the base class gives no
     * default behaviour.
     */
    public abstract void setViewModel(SignUpViewModel viewModel);
    /**
     * Returns whatever the last setViewModel stored, or null if none has been set.
     */
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }
}
