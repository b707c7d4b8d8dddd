/*
 * Abstract binding for a ConstraintLayout root holding an icon ImageView, an AppCompatButton and a
 * label TextView. A subclass resolves the four views, and the constructor stores them in public
 * final fields after handing the first three arguments to ViewDataBinding.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final ImageView icon;

  public final AppCompatButton actionButton;

  public final TextView label;

  protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView icon, AppCompatButton actionButton, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.actionButton = actionButton;
    this.label = label;
  }
}
