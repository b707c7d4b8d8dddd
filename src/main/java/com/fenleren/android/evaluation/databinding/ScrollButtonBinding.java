/*
 * Exposes eight views of a layout with a nested scroll view, an icon, two text views, a divider,
 * two linear layouts and an action button as public final fields. A subclass constructor resolves
 * the views and hands them here together with the binding component, root view and observed-field
 * count for ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollButtonBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * The two LinearLayouts and the two TextViews share types, so the subclass must pass them in
     * this order; a swap compiles but exchanges the views.
     */
    protected ScrollButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout topLayout
        , LinearLayout bottomLayout
        , TextView titleView
        , View divider
        , ImageView iconView
        , NestedScrollView nestedScrollView
        , TextView captionView
        , AppCompatButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
        this.divider = divider;
        this.iconView = iconView;
        this.nestedScrollView = nestedScrollView;
        this.captionView = captionView;
        this.actionButton = actionButton;
    }

}
