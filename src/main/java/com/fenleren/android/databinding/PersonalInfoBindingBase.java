/*
 * Declares the abstract binding for a personal-info form: final references to the form's thirteen
 * views plus a nullable PersonalInfoViewModel variable, with setting that variable left to a
 * concrete subclass. A subclass passes the inflated views and its observed-field count up through
 * the constructor. The constructor forwards the count to ViewDataBinding and stores each view as
 * given.
 */
package com.fenleren.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PersonalInfoBindingBase extends ViewDataBinding  {

    // views
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.CheckBox agreeCheckBox;
    @NonNull
    public final android.widget.DatePicker birthDatePicker;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstNameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton nextButton;


    /**
     * _localFieldCount sets how many observed-field slots ViewDataBinding keeps, so a subclass
     * passes the number of observables it registers; each view argument is assigned unchanged to
     * its final field.
     */
    protected PersonalInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.TextView titleText
        , android.widget.CheckBox agreeCheckBox
        , android.widget.DatePicker birthDatePicker
        , androidx.appcompat.widget.AppCompatButton saveButton
        , com.google.android.material.textfield.TextInputEditText firstNameInput
        , com.google.android.material.textfield.TextInputLayout firstNameLayout
        , com.google.android.material.textfield.TextInputEditText lastNameInput
        , com.google.android.material.textfield.TextInputLayout lastNameLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ScrollView scrollView
        , android.widget.TextView subtitleText
        , androidx.appcompat.widget.AppCompatButton nextButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.agreeCheckBox = agreeCheckBox;
        this.birthDatePicker = birthDatePicker;
        this.saveButton = saveButton;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.nextButton = nextButton;
    }

    // variables
    @Nullable
    protected com.fenleren.android.settings.personalinfo.PersonalInfoViewModel viewModel;

    /**
     * The parameter may be null, and the subclass decides how a new view model reaches the views.
     */
    public abstract void setViewModel(@Nullable com.fenleren.android.settings.personalinfo.PersonalInfoViewModel viewModel);
}
