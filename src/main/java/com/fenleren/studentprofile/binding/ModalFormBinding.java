/*
 * Base for a year-selection modal binding. It holds final references to the close button,
 * guidelines, divider, title, description and error texts and radio group, and keeps the
 * SelectYearViewModel that a subclass assigns in setViewModel and that getViewModel returns.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.modals.SelectYearViewModel;

public abstract class ModalFormBinding extends ViewDataBinding {

    public final AppCompatButton closeButton;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final View divider;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView errorText;
    public final RadioGroup optionsGroup;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns whatever is here,
     * including null.
     */
    protected SelectYearViewModel viewModel;

    protected ModalFormBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton closeButton
            , Guideline topGuideline
            , Guideline bottomGuideline
            , View divider
            , TextView titleText
            , TextView descriptionText
            , TextView errorText
            , RadioGroup optionsGroup
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.divider = divider;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.optionsGroup = optionsGroup;
    }

    /**
     * Implementations store the model in viewModel and decide which views to refresh from it.
     */
    public abstract void setViewModel(SelectYearViewModel viewModel);

    public SelectYearViewModel getViewModel() {
        return this.viewModel;
    }
}
