/*
 * Abstract binding for the message dialog layout. It exposes the Lottie animation view and the
 * message TextView, both assigned once in the constructor and never reassigned.
 */
package com.fenleren.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class MessageDialogActivityBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final TextView messageView;

    protected MessageDialogActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LottieAnimationView animationView, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.messageView = messageView;
    }
}
