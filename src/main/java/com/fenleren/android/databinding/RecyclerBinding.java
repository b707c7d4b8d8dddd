/*
 * Abstract binding base that holds one RecyclerView, passed in by the subclass constructor, with
 * no variables declared.
 */
package com.fenleren.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
   protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
