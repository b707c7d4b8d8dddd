/*
 * Abstract view holder for an item shown with a title TextView, an ImageView, a WebView and a
 * RelativeLayout container, tied to an EvaluationItem model. The constructor stores the views in
 * public final fields. Subclasses implement setModel, and getModel returns the model field as it
 * was last set.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.EvaluationItem;

public abstract class WebContentBinding extends ViewDataBinding {

    protected EvaluationItem mModel;
    public final ImageView imageView;
    public final RelativeLayout container;
    public final TextView titleView;
    public final WebView webView;

    protected WebContentBinding(Object component, View root, int value,
            TextView textView, ImageView imageView, RelativeLayout relativeLayout, WebView webView) {
        super(component, root, value);
        this.titleView = textView;
        this.imageView = imageView;
        this.container = relativeLayout;
        this.webView = webView;
    }

    public abstract void setModel(EvaluationItem m);

    public EvaluationItem getModel() {
        return this.mModel;
    }
}
