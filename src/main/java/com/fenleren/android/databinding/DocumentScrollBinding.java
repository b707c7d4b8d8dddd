/*
 * Holds final references to a document screen's root layout, scroll container, inner content
 * layout and progress bar. A subclass sets them once, and the binding declares no variables.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class DocumentScrollBinding extends  ViewDataBinding {
    public final LinearLayout documentLayout;

    public final ProgressBar progressBar;

    public final LinearLayout rootLayout;

    public final ScrollView scrollViewDocument;

    /**
     * The argument order differs from the order of the mapBindings indexes: the content layout
     * comes first and the root third.
     */
    protected DocumentScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout documentLayout, ProgressBar progressBar, LinearLayout rootLayout,
            ScrollView scrollViewDocument) {
        super(_bindingComponent, _root, _localFieldCount);
        this.documentLayout = documentLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.scrollViewDocument = scrollViewDocument;
    }
}
