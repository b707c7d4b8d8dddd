/*
 * Holds the views of a document action layout as public final fields: a button, three text views,
 * and left and right guidelines. A subclass constructor sets them once, after mapping the views
 * from its inflated layout, as DocumentTitleBinding does.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DocumentActionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final TextView bodyTextView;
    @NonNull
    public final TextView footerTextView;
    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields;
     * DocumentTitleBinding passes 0.
     */
    protected DocumentActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton actionButton, TextView subtitleTextView, Guideline guidelineLeft
        , Guideline guidelineRight, TextView bodyTextView, TextView footerTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.subtitleTextView = subtitleTextView;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.bodyTextView = bodyTextView;
        this.footerTextView = footerTextView;
    }
}
