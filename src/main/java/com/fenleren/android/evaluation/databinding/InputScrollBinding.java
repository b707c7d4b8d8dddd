/*
 * Abstract view holder for a scrolling form that exposes an EditText, its ScrollView and a
 * LinearLayout. A subclass passes the views in, and the constructor stores them in public final
 * fields.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class InputScrollBinding extends ViewDataBinding {

    public final EditText editText;
    public final LinearLayout linearLayout;
    public final ScrollView scrollView;

    protected InputScrollBinding(Object component, View root, int value, EditText editText, ScrollView scrollView, LinearLayout linearLayout) {
        super(component, root, value);
        this.editText = editText;
        this.scrollView = scrollView;
        this.linearLayout = linearLayout;
    }
}
