/*
 * Exposes eight views of a layout with a nested scroll view, an image, three text views, two
 * linear layouts and an action button as public final fields. A subclass constructor resolves them
 * and forwards the binding component, root view and observed-field count to ViewDataBinding.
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

public abstract class ScrollActionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Title, subtitle and caption share the TextView type, so passing them in another order
     * compiles but binds the wrong views; the subclass casts its slots to match this order.
     */
    protected ScrollActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , LinearLayout linearLayout
        , TextView titleView
        , LinearLayout footerLayout
        , TextView subtitleView
        , NestedScrollView nestedScrollView
        , TextView captionView
        , AppCompatButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
        this.nestedScrollView = nestedScrollView;
        this.captionView = captionView;
        this.actionButton = actionButton;
    }

}
