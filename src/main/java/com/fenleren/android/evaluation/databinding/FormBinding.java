/*
 * Abstract view holder for a fill-in form and the FillInViewModel it binds to. The form's views
 * are an EditText, a RadioGroup and a button, inside a GridLayout, a ConstraintLayout, a
 * LinearLayout and a ScrollView. The constructor stores the views in public final fields, and
 * subclasses implement setViewModel.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.exercise.FillInViewModel;

public abstract class FormBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public final ConstraintLayout constraintLayout;
    public final EditText editText;
    public final GridLayout gridLayout;
    public final LinearLayout linearLayout;
    public final RadioGroup radioGroup;
    public final ScrollView scrollView;
    /**
     * Null until a subclass's setViewModel assigns it, so binding code has to handle a missing
     * model.
     */
    protected FillInViewModel viewModel;

    protected FormBinding(Object component, View view, int value, EditText editText, RadioGroup radioGroup, AppCompatButton appCompatButton, GridLayout gridLayout, ConstraintLayout constraintLayout, LinearLayout linearLayout, ScrollView scrollView) {
        super(component, view, value);
        this.editText = editText;
        this.radioGroup = radioGroup;
        this.button = appCompatButton;
        this.gridLayout = gridLayout;
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
    }

    /**
     * Implementations store the model and schedule a rebind so that views reading from it are
     * refreshed.
     */
    public abstract void setViewModel(FillInViewModel fillInViewModel);
}
