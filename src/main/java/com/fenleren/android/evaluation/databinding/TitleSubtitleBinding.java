/*
 * Abstract binding for a LinearLayout with title and subtitle TextViews, bound to a
 * SortingAnswerElement and a subtitle string. Subclasses implement setItem to store the element
 * and schedule a rebind; getItem returns the last stored element.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.sorting.SortingAnswerElement;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleView;

  public final TextView subtitleView;

  protected SortingAnswerElement item;

  /**
   * The subclass reads this when it binds the subtitle; no setter for it is declared here.
   */
  protected String subtitleText;

  protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setItem(SortingAnswerElement item);

  public SortingAnswerElement getItem() {
    return item;
  }
}
