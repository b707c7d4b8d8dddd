/*
 * Base for the new-year choice binding. It keeps final references to the form's root layout, both
 * radio groups, the yes and no radio buttons, the save and cancel buttons and the title,
 * description and error texts, plus the NewYearViewModel that a subclass sets.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.newyear.NewYearViewModel;

public abstract class NewYearChoiceBinding extends ViewDataBinding {

    public final RadioGroup optionsGroup;
    public final ConstraintLayout rootLayout;
    public final RadioButton yesButton;
    public final RadioButton noButton;
    public final RadioGroup choiceGroup;
    public final AppCompatButton saveButton;
    public final AppCompatButton cancelButton;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView errorText;

    /**
     * Assigned by the subclass's setViewModel before it schedules a rebind. The subclass's
     * bindings and two-way listeners read it and treat null as nothing to bind or write.
     */
    protected NewYearViewModel viewModel;

    protected NewYearChoiceBinding(Object bindingComponent, View root, int localFieldCount
        , RadioGroup optionsGroup
        , ConstraintLayout rootLayout
        , RadioButton yesButton
        , RadioButton noButton
        , RadioGroup choiceGroup
        , AppCompatButton saveButton
        , AppCompatButton cancelButton
        , TextView titleText
        , TextView descriptionText
        , TextView errorText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.optionsGroup = optionsGroup;
        this.rootLayout = rootLayout;
        this.yesButton = yesButton;
        this.noButton = noButton;
        this.choiceGroup = choiceGroup;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
    }

    /**
     * Implementations must store the model here and mark it dirty so that the views follow it.
     */
    public abstract void setViewModel(NewYearViewModel viewModel);

    public NewYearViewModel getViewModel() {
        return this.viewModel;
    }
}
