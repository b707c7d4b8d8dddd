/*
 * Abstract binding base that holds one TextView, label, passed in by the subclass constructor; it
 * declares no variables.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class PlainTextBinding extends ViewDataBinding {
    public final TextView label;

    protected PlainTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
