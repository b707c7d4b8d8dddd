/*
 * Keeps the title and count text views of a leaf main category row in final fields. inflate
 * creates item_main_leaf_category and returns the binding under this abstract type.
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
 * The views of layout item_main_leaf_category.
 */
public abstract class ItemMainLeafCategoryBinding extends ViewDataBinding {
  public final android.widget.TextView categoryTitleTextview;

  public final android.widget.TextView countTextView;

  /**
   * The fields are final, so the same view objects serve the binding for its whole life.
   */
  protected ItemMainLeafCategoryBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView categoryTitleTextview, android.widget.TextView countTextView) {
    super(bindingComponent, root, localFieldCount);
    this.categoryTitleTextview = categoryTitleTextview;
    this.countTextView = countTextView;
  }

  public static ItemMainLeafCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMainLeafCategoryBinding>inflateInternal(inflater, R.layout.item_main_leaf_category, root, attachToRoot, null);
  }
}
