/*
 * Exposes the title and subtitle text views of an intermediate category row as final fields.
 * inflate builds the layout and returns it typed as this abstract class, and data binding picks
 * the concrete subclass.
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
 * The views of layout item_intermediate_category.
 */
public abstract class ItemIntermediateCategoryBinding extends ViewDataBinding {
  public final android.widget.TextView categoryTitleTextview;

  public final android.widget.TextView categorySubtitleTextview;

  /**
   * localFieldCount is passed on to ViewDataBinding and counts the observables the subclass
   * tracks.
   */
  protected ItemIntermediateCategoryBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView categoryTitleTextview, android.widget.TextView categorySubtitleTextview) {
    super(bindingComponent, root, localFieldCount);
    this.categoryTitleTextview = categoryTitleTextview;
    this.categorySubtitleTextview = categorySubtitleTextview;
  }

  public static ItemIntermediateCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemIntermediateCategoryBinding>inflateInternal(inflater, R.layout.item_intermediate_category, root, attachToRoot, null);
  }
}
