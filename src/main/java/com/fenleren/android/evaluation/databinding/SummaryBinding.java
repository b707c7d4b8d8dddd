/*
 * Abstract view holder for a summary row: a LinearLayout container with a title TextView and a
 * value TextView. It is tied to an OrderingAnswerElement item and a text string. The subclass
 * implements setItem, getItem returns the element last set, and text is read during binding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ordering.OrderingAnswerElement;

public abstract class SummaryBinding extends ViewDataBinding {

    public final LinearLayout container;
    protected OrderingAnswerElement item;
    protected String text;
    public final TextView titleView;
    public final TextView valueView;

    protected SummaryBinding(Object component, View root, int value, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(component, root, value);
        this.container = linearLayout;
        this.titleView = textView;
        this.valueView = textView2;
    }

    public abstract void setItem(OrderingAnswerElement v);

    public OrderingAnswerElement getItem() {
        return this.item;
    }
}
