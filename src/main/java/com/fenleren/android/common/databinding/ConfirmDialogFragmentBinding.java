/*
 * Abstract binding for the confirm dialog layout. It holds the two buttons, the content layout,
 * two guidelines and the message text, each assigned once in the constructor, plus the
 * ConfirmationSetup view model. The concrete subclass implements setViewModel and fills the views
 * from that model.
 */
package com.fenleren.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.common.ConfirmDialogFragment.ConfirmationSetup;

public abstract class ConfirmDialogFragmentBinding extends ViewDataBinding {

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public final ConstraintLayout contentLayout;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final TextView messageView;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel and executeBindings;
     * null until set.
     */
    protected ConfirmationSetup mViewModel;

    protected ConfirmDialogFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatButton firstButton, AppCompatButton secondButton,
        ConstraintLayout contentLayout, Guideline startGuideline, Guideline endGuideline,
        TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentLayout = contentLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.messageView = messageView;
    }

    public abstract void setViewModel(ConfirmationSetup viewModel);

    public ConfirmationSetup getViewModel() {
        return mViewModel;
    }
}
