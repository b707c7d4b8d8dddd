/*
 * Abstract binding for a single TextView title bound to a SortingElement. The subclass implements
 * setInfo to store the element and trigger a rebind; getInfo returns whatever was last stored, or
 * null before any set.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.sorting.SortingElement;

public abstract class SingleTextBinding extends ViewDataBinding {
  public final TextView title;

  protected SortingElement info;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setInfo(SortingElement info);

  public SortingElement getInfo() {
    return info;
  }
}
