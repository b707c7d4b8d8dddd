/*
 * Exposes an image view and a text view of an item layout, plus the EvaluationItem currently bound
 * to it. The subclass stores the item through setItem, and getItem returns that stored value,
 * which is null until one is set.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.EvaluationItem;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    protected com.fenleren.android.evaluation.EvaluationItem mItem;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setItem(@Nullable EvaluationItem item);

    @Nullable
    public EvaluationItem getItem() {
        return mItem;
    }

}
