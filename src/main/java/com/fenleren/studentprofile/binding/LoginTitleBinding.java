/*
 * Base binding for a title bar with save and cancel buttons and a text label. It keeps the views
 * passed to its constructor and a protected title string that a subclass sets through setTitle.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

abstract public class LoginTitleBinding extends ViewDataBinding {

    public final AppCompatButton saveButton;

    public final AppCompatButton cancelButton;

    public final ConstraintLayout rootLayout;

    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final TextView label;

    /**
     * Guideline order matters: the first Guideline argument becomes startGuideline and the second
     * becomes endGuideline.
     */
    protected LoginTitleBinding(Object obj, View view, int i, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ConstraintLayout constraintLayout, Guideline guideline, Guideline guideline2, TextView textView) {
        super(obj, view, i);
        this.saveButton = appCompatButton;
        this.cancelButton = appCompatButton2;
        this.rootLayout = constraintLayout;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.label = textView;
    }

    public abstract void setTitle(String str);

    /**
     * Left null until a subclass's setTitle assigns it.
     */
    protected String title;
}
