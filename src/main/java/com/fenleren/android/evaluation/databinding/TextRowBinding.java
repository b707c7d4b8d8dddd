/*
 * Abstract binding exposing a title TextView and a LinearLayout body; the constructor stores both
 * views after forwarding the component, root and field count to ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {
  public final TextView title;

  public final LinearLayout body;

  protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout body) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.body = body;
  }
}
