/*
 * Exposes a text view, a web view, a frame layout and a FlowLayout as public final fields, plus
 * the DropZone last passed to setItem. A subclass constructor resolves the views and forwards the
 * binding component, root view and observed-field count to ViewDataBinding. getItem returns the
 * stored DropZone, which is null until one is set.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.dragdrop.DropZone;
import com.nex3z.flowlayout.FlowLayout;

public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FlowLayout flowLayout;

    protected com.fenleren.android.evaluation.dragdrop.DropZone mItem;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , WebView webView
        , FrameLayout frameLayout
        , FlowLayout flowLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.webView = webView;
        this.frameLayout = frameLayout;
        this.flowLayout = flowLayout;
    }

    public abstract void setItem(@Nullable DropZone item);

    @Nullable
    public DropZone getItem() {
        return mItem;
    }

}
