/*
 * Abstract view holder that exposes one LinearLayout, stored by the constructor in a public final
 * field; ScrollLinearBindingImpl builds on it.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {

    public final LinearLayout linearLayout;

    protected LinearLayoutBinding(Object component, View root, int value, LinearLayout linearLayout) {
        super(component, root, value);
        this.linearLayout = linearLayout;
    }
}
