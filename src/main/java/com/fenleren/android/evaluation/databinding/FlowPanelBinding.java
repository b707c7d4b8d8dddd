/*
 * Abstract view holder for a panel with two FlowLayouts, a ScrollView and a LinearLayout. A
 * subclass finds the four views and passes them in, and the constructor stores each one in a
 * public final field.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowPanelBinding extends ViewDataBinding {

    public final FlowLayout firstFlowLayout;
    public final ScrollView scrollView;
    public final FlowLayout secondFlowLayout;
    public final LinearLayout linearLayout;

    /**
     * The arguments come in a different order from the field declarations. The first FlowLayout
     * argument becomes firstFlowLayout and the second becomes secondFlowLayout, so callers must
     * match positions rather than field order.
     */
    protected FlowPanelBinding(Object component, View root, int value, FlowLayout flowLayout, FlowLayout sFlowLayout, ScrollView scrollView, LinearLayout linearLayout) {
        super(component, root, value);
        this.firstFlowLayout = flowLayout;
        this.secondFlowLayout = sFlowLayout;
        this.scrollView = scrollView;
        this.linearLayout = linearLayout;
    }
}
