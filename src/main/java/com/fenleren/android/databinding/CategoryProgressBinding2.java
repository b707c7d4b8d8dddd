/*
 * Abstract data binding base for a layout that has a progress bar and a text view, exposing both
 * as public final fields to subclasses and callers.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CategoryProgressBinding2 extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView textView;

    protected CategoryProgressBinding2(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.textView = textView;
    }
}
