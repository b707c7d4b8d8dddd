/*
 * Holds the container, title, unfold image and count views of a main category row as final fields,
 * set once by the constructor. inflate builds item_main_category and returns it as this abstract
 * type, and subclasses supply the view instances.
 */
package com.fenleren.chapternavigation.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.chapternavigation.R;

/**
 * The views of layout item_main_category.
 */
public abstract class ItemMainCategoryBinding extends ViewDataBinding {
  public final android.widget.LinearLayout container;

  public final android.widget.TextView categoryTitleTextview;

  public final android.widget.ImageView unfoldTextView;

  public final android.widget.TextView countTextView;

  protected ItemMainCategoryBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout container, android.widget.TextView categoryTitleTextview, android.widget.ImageView unfoldTextView, android.widget.TextView countTextView) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.categoryTitleTextview = categoryTitleTextview;
    this.unfoldTextView = unfoldTextView;
    this.countTextView = countTextView;
  }

  /**
   * Following LayoutInflater, a non-null root supplies layout params even when attachToRoot is
   * false, and true adds the row to root at once.
   */
  public static ItemMainCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMainCategoryBinding>inflateInternal(inflater, R.layout.item_main_category, root, attachToRoot, null);
  }
}
