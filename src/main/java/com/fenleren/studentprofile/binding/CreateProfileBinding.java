/*
 * Base binding for the create-profile screen. It holds final references to the screen's views,
 * handed in once through the constructor. It also holds the view model, which a concrete subclass
 * stores when setViewModel is called.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.create.CreateProfileViewModel;

abstract public class CreateProfileBinding extends ViewDataBinding {

    public final AppCompatButton saveButton;

    public final CoordinatorLayout appBar;

    /**
     * Stays null until a subclass's setViewModel assigns it; getViewModel returns it as is.
     */
    protected CreateProfileViewModel viewModel;

    public final LinearOptionsBinding includedToolbar;
    public final RadioGroup genderGroup;
    public final TextView titleText;
    public final LinearLayout contentLayout;

    /**
     * The int is passed straight to ViewDataBinding, which takes it as the count of observed
     * fields; the view arguments are stored in the order given.
     */
    protected CreateProfileBinding(Object obj, View view, int i, AppCompatButton appCompatButton, CoordinatorLayout coordinatorLayout, LinearOptionsBinding linearOptionsBinding, RadioGroup radioGroup, TextView textView, LinearLayout linearLayout) {
        super(obj, view, i);
        this.saveButton = appCompatButton;
        this.appBar = coordinatorLayout;
        this.includedToolbar = linearOptionsBinding;
        this.genderGroup = radioGroup;
        this.titleText = textView;
        this.contentLayout = linearLayout;
    }

    public CreateProfileViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(CreateProfileViewModel createProfileViewModel);
}
