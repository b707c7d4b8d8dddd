/*
 * Holds the five views of a layout with a check box, a web view, an image, a plain view and a
 * linear layout as public final fields for direct access. A subclass constructor resolves the
 * views and passes them here with the binding component, root and observed-field count for
 * ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxWebBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final View view;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final WebView webView;

    protected CheckBoxWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox checkBox
        , View view
        , ImageView imageView
        , LinearLayout linearLayout
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.view = view;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.webView = webView;
    }

}
