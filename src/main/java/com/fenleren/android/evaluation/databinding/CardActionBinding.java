/*
 * Abstract binding for a card layout that holds five typed view references, filled once by a
 * concrete subclass from the inflated tree and exposed as public final fields so callers reach the
 * views without lookups.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardActionBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final View divider;

  public final ConstraintLayout card;

  public final LinearLayout footer;

  public final AppCompatButton actionButton;

  /**
   * The first three arguments go straight to ViewDataBinding; each view is stored exactly once.
   */
  protected CardActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View divider, ConstraintLayout card, LinearLayout footer,
      AppCompatButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.card = card;
    this.footer = footer;
    this.actionButton = actionButton;
  }
}
