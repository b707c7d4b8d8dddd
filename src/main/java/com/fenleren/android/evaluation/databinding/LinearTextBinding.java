/*
 * Abstract view holder for a layout with a LinearLayout, a TextView and a second LinearLayout kept
 * as footerLayout. The constructor stores the views in public final fields, taking them in that
 * argument order.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {

    public final LinearLayout footerLayout;
    public final LinearLayout linearLayout;
    public final TextView textView;

    protected LinearTextBinding(Object component, View root, int value, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2) {
        super(component, root, value);
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.footerLayout = linearLayout2;
    }
}
