/*
 * Exposes fifteen views of a layout built around a RatingView as public final fields: an icon,
 * seven text views such as title, price and discount, a nested scroll view, a divider, an action
 * button, and the linear and constraint layouts that hold them. Callers reach these views directly
 * through the fields rather than by id lookup. A subclass constructor resolves each view and
 * passes it here along with the binding component, root view and observed-field count for
 * ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.rating.RatingView;

public abstract class RatingScrollBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView discountView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final View divider;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RatingView ratingView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView footnoteView;

    /**
     * Parameters arrive in a fixed order that the subclass must match when casting its slots; the
     * seven TextViews share a type, so passing two in the wrong position compiles but swaps those
     * views.
     */
    protected RatingScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , LinearLayout leftLayout
        , ConstraintLayout rootLayout
        , TextView titleView
        , LinearLayout footerLayout
        , TextView subtitleView
        , TextView captionView
        , TextView priceView
        , TextView discountView
        , TextView labelView
        , View divider
        , NestedScrollView nestedScrollView
        , RatingView ratingView
        , AppCompatButton actionButton
        , TextView footnoteView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.leftLayout = leftLayout;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.labelView = labelView;
        this.divider = divider;
        this.nestedScrollView = nestedScrollView;
        this.ratingView = ratingView;
        this.actionButton = actionButton;
        this.footnoteView = footnoteView;
    }

}
