/*
 * Abstract holder for the three views of the subscription list layout. It has no view model or
 * variables and therefore no setters.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubscriptionListBindingBase extends ViewDataBinding {

    /**
     * Typed as a plain View; the subclass fills it from slot 1, which is mapped to the include5
     * id.
     */
    @NonNull
    public final View include;
    @NonNull
    public final RecyclerView subscriptionRecyclerView;
    @NonNull
    public final TextView titleTextView;

    protected SubscriptionListBindingBase(Object bindingComponent, View root, int localFieldCount
        , View include
        , RecyclerView subscriptionRecyclerView
        , TextView titleTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.include = include;
        this.subscriptionRecyclerView = subscriptionRecyclerView;
        this.titleTextView = titleTextView;
    }

}
