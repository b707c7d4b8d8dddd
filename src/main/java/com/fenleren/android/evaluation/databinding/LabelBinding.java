/*
 * Abstract view holder for a single TextView label tied to an OrderedElement. The subclass
 * implements setItem to store the element and schedule a rebind, and getItem returns the element
 * that was last set.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ordering.OrderedElement;

public abstract class LabelBinding extends ViewDataBinding {

    public final TextView labelView;
    protected OrderedElement item;

    protected LabelBinding(Object component, View root, int value, TextView textView) {
        super(component, root, value);
        this.labelView = textView;
    }

    public abstract void setItem(OrderedElement v);

    public OrderedElement getItem() {
        return this.item;
    }
}
