/*
 * Declares the subscription footer's binding. It holds six view references (a container, a divider
 * and four text views) and a Subscription view model, whose setter subclasses must supply.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.subscription2.Subscription;

public abstract class FooterBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final View divider;
    public final TextView appleLabel;
    public final TextView webLabel;
    public final TextView detailsText;
    public final TextView subtitleText;

    protected Subscription viewModel;

    /**
     * The positional text parameters are stored under other names. firstText becomes appleLabel,
     * secondText detailsText, thirdText subtitleText and fourthText webLabel, so the assignment
     * order differs from the field declarations.
     */
    protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout subscription_footer_container, View subscription_footer_divider,
            TextView subscription_footer_firstText, TextView subscription_footer_secondText,
            TextView subscription_footer_thirdText, TextView subscription_footer_fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = subscription_footer_container;
        this.divider = subscription_footer_divider;
        this.appleLabel = subscription_footer_firstText;
        this.detailsText = subscription_footer_secondText;
        this.subtitleText = subscription_footer_thirdText;
        this.webLabel = subscription_footer_fourthText;
    }

    public abstract void setViewModel(Subscription viewModel);
}
