/*
 * Abstract view holder for a layout that exposes a single FlowLayout. A subclass finds the view
 * and passes it to the constructor, which keeps it in a public final field.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowLayoutBinding extends ViewDataBinding {

    public final FlowLayout flowLayout;

    protected FlowLayoutBinding(Object component, View root, int value,
            FlowLayout sFlowLayout) {
        super(component, root, value);
        this.flowLayout = sFlowLayout;
    }
}
