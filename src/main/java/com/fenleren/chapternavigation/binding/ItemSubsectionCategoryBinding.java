/*
 * Carries the single title text view of a subsection row. inflate builds item_subsection_category
 * and returns it as this abstract binding, and data binding decides the concrete type.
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
 * The views of layout item_subsection_category.
 */
public abstract class ItemSubsectionCategoryBinding extends ViewDataBinding {
  public final android.widget.TextView categoryTitleTextview;

  /**
   * The title view is final, so it stays fixed for the binding's lifetime.
   */
  protected ItemSubsectionCategoryBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView categoryTitleTextview) {
    super(bindingComponent, root, localFieldCount);
    this.categoryTitleTextview = categoryTitleTextview;
  }

  public static ItemSubsectionCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSubsectionCategoryBinding>inflateInternal(inflater, R.layout.item_subsection_category, root, attachToRoot, null);
  }
}
