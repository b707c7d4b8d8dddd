/*
 * Abstract binding for a panel with a LinearLayout root, two FlowLayout groups and a LinearLayout
 * footer; it only stores the views a subclass resolves, handing the binding component, root and
 * field count to ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowPanelBinding2 extends ViewDataBinding {
  public final LinearLayout root;

  public final FlowLayout tagsFirst;

  public final FlowLayout tagsSecond;

  public final LinearLayout footer;

  protected FlowPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, FlowLayout tagsFirst, FlowLayout tagsSecond, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tagsFirst = tagsFirst;
    this.tagsSecond = tagsSecond;
    this.footer = footer;
  }
}
