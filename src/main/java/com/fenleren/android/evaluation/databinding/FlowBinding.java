/*
 * Holds a FlowLayout and two linear layouts as public final fields; a subclass constructor
 * resolves them and forwards the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FlowLayout flowLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Each view is assigned once here, so the fields keep pointing at the views this binding was
     * created with.
     */
    protected FlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout
        , FlowLayout flowLayout
        , LinearLayout bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.flowLayout = flowLayout;
        this.bottomLayout = bottomLayout;
    }

}
