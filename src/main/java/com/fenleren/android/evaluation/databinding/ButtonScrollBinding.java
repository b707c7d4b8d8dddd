/*
 * Exposes the six views of a layout holding a nested scroll view, two linear layouts, a divider
 * and a button as public final fields, so callers reach them directly instead of by id lookup. A
 * subclass constructor supplies each view and forwards the binding component, root view and
 * observed-field count to ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonScrollBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Each field is assigned once here and never changes, so a binding always refers to the views
     * it was created with.
     */
    protected ButtonScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout
        , LinearLayout topLayout
        , View divider
        , NestedScrollView nestedScrollView
        , LinearLayout bottomLayout
        , AppCompatButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.topLayout = topLayout;
        this.divider = divider;
        this.nestedScrollView = nestedScrollView;
        this.bottomLayout = bottomLayout;
        this.actionButton = actionButton;
    }

}
