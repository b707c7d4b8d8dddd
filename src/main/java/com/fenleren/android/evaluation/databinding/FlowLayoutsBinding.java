/*
 * Abstract binding that exposes two FlowLayout views and a LinearLayout container as public final
 * fields; a subclass locates the views and passes them in, and the constructor forwards the first
 * three arguments to ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowLayoutsBinding extends ViewDataBinding {
  public final FlowLayout tagsFirst;

  public final FlowLayout tagsSecond;

  public final LinearLayout container;

  protected FlowLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout tagsFirst, FlowLayout tagsSecond, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsFirst = tagsFirst;
    this.tagsSecond = tagsSecond;
    this.container = container;
  }
}
