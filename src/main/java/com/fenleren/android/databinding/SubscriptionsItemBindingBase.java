/*
 * Abstract base for a subscription row. It holds the title view and the item and handler that
 * subclasses bind, plus static helpers that inflate the subscriptions_item layout into a binding.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;
import com.fenleren.android.subscription2.Subscription;
import com.fenleren.android.settings.subscriptions.SubscriptionsViewModel;

public abstract class SubscriptionsItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView title;
    /**
     * Both fields are written by the subclass setters; handler and item are read again at click
     * time, not only when binding.
     */
    protected SubscriptionsViewModel handler;
    protected Subscription item;

    protected SubscriptionsItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }

    /**
     * Inflates a new binding for the subscriptions_item layout using the default binding component.
     */
    public static SubscriptionsItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return  inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a new binding for the subscriptions_item layout using the given binding component.
     */
    @Deprecated
    public static SubscriptionsItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the row comes back detached and
        // the caller must add it to a container.
        return (SubscriptionsItemBindingBase) ViewDataBinding.inflateInternal(inflater, com.fenleren.android.R.layout.subscriptions_item,
        null, false, bindingComponent);
    }

    public abstract void setItem(@Nullable Subscription item);

    public abstract void setHandler(@Nullable SubscriptionsViewModel handler);

    @Nullable
    public Subscription getItem() {
        // Returns null until setItem is called, or after it is called with null.
        return item;
    }

    @Nullable
    public SubscriptionsViewModel getHandler() {
        return handler;
    }
}
