/*
 * Base for modal bindings. It exposes the modal's guidelines, divider, title text, close button
 * and content layout as final fields, and keeps the GenericModalViewModel that subclasses set
 * through setViewModel and that callers read back with getViewModel.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.modals.generic.GenericModalViewModel;

public abstract class GenericModalBinding extends ViewDataBinding {
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final View divider;
    public final TextView titleText;
    public final AppCompatButton closeButton;
    public final LinearLayout contentLayout;
    /**
     * Protected so that subclasses can assign it in setViewModel before scheduling their rebind;
     * it stays null until then.
     */
    protected GenericModalViewModel viewModel;

    protected GenericModalBinding(Object bindingComponent, View root, int localFieldCount
        , Guideline topGuideline
        , Guideline bottomGuideline
        , View divider
        , TextView titleText
        , AppCompatButton closeButton
        , LinearLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.divider = divider;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
    }
    /**
     * Each subclass decides which dirty bits to raise and which views to rebind for the new model.
     */
    public abstract void setViewModel(GenericModalViewModel viewModel);

    public GenericModalViewModel getViewModel() {
        return this.viewModel;
    }
}
