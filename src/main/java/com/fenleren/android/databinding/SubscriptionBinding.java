/*
 * Declares the view fields and the AndroidSubscriptionViewModel variable for a subscription
 * layout, with the binding logic in a subclass. The constructor stores the views. setViewModel,
 * which the subclass implements, sets mViewModel, and getViewModel returns it.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.settings.subscriptions.android.AndroidSubscriptionViewModel;

public abstract class SubscriptionBinding extends  ViewDataBinding {
    public final AppCompatButton actionButton;

    public final Group contentGroup;

    public final View divider;

    public final ProgressBar loadingProgress;

    public final TextView subscriptionDetails;

    public final TextView subscriptionPlan;

    /**
     * Stays null until setViewModel is called.
     */
    protected AndroidSubscriptionViewModel mViewModel;

    /**
     * The progress bar arrives as loading4 and is stored in loadingProgress. Every other argument
     * keeps its field's name.
     */
    protected SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionButton,
            Group contentGroup, View divider, ProgressBar loading4, TextView subscriptionDetails,
            TextView subscriptionPlan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentGroup = contentGroup;
        this.divider = divider;
        this.loadingProgress = loading4;
        this.subscriptionDetails = subscriptionDetails;
        this.subscriptionPlan = subscriptionPlan;
    }

    public abstract void setViewModel(AndroidSubscriptionViewModel viewModel);

    public AndroidSubscriptionViewModel getViewModel() {
        return mViewModel;
    }
}
