/*
 * Holds direct references to the thirteen views of one inflated layout: a button, two guidelines,
 * two images, seven text views and a toolbar. Callers reach each view through a field instead of
 * looking it up by id. The class is abstract, so only a subclass can build it through the
 * protected constructor, which hands the binding component, root view and local field count to
 * ViewDataBinding and then stores each view once.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Views of email_confirmation_activity, one field per id; nothing is bound to them.
 */
public abstract class ToolbarContentBinding extends ViewDataBinding {
    /**
     * Every field is public and final. Callers may change a view's content, but a binding keeps
     * the views it was built with for its whole life.
     */
    public final AppCompatButton buttonSendEmail;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final TextView modifyEmailText;
    public final TextView plusTextView;
    public final TextView questRubyAmountText;
    public final TextView textEmail;
    public final TextView textRuby;
    public final TextView textView17;
    public final TextView textView23;
    public final Toolbar toolbar;

    /**
     * The view arguments are stored exactly as given, with no null check, so a null argument
     * leaves that field null.
     */
    protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton buttonSendEmail
        , Guideline guidelineEnd
        , Guideline guidelineStart
        , ImageView imageView8
        , ImageView imageView9
        , TextView modifyEmailText
        , TextView plusTextView
        , TextView questRubyAmountText
        , TextView textEmail
        , TextView textRuby
        , TextView textView17
        , TextView textView23
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSendEmail = buttonSendEmail;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.modifyEmailText = modifyEmailText;
        this.plusTextView = plusTextView;
        this.questRubyAmountText = questRubyAmountText;
        this.textEmail = textEmail;
        this.textRuby = textRuby;
        this.textView17 = textView17;
        this.textView23 = textView23;
        this.toolbar = toolbar;
    }
}
