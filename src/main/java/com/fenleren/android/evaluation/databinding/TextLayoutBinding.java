/*
 * Exposes a text view and a linear layout as public final fields, set once by a subclass
 * constructor that forwards the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout linearLayout;

    protected TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , LinearLayout linearLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.linearLayout = linearLayout;
    }

}
