/*
 * Abstract binding holding a title TextView and a LinearLayout body as public final fields, set
 * once from views a subclass resolves, with the remaining arguments passed to ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBaseBinding extends ViewDataBinding {
  public final TextView title;

  public final LinearLayout body;

  protected TextRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout body) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.body = body;
  }
}
