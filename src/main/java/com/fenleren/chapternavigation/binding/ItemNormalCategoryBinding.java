/*
 * Declares the views of a normal category row: a card, the linear layout inside it, two texts and
 * the binding of the included progress layout. The constructor only stores them.
 * ChapterProgressItemBindingImpl fills them from the mapped tree and forwards its invalidate,
 * pending and execute calls to progressBarInclude.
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
 * The views of layout item_normal_category.
 */
public abstract class ItemNormalCategoryBinding extends ViewDataBinding {
  public final androidx.cardview.widget.CardView cardContainer;

  public final android.widget.LinearLayout normalCategoryLayout;

  public final android.widget.TextView categoryTitleTextview;

  public final android.widget.TextView categorySubtitleTextview;

  /**
   * This is a nested binding rather than a view, so the progress bar itself is reached as
   * progressBarInclude.progressBar.
   */
  public final ProgressBarLayoutBinding progressBarInclude;

  protected ItemNormalCategoryBinding(Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView cardContainer, android.widget.LinearLayout normalCategoryLayout, android.widget.TextView categoryTitleTextview, android.widget.TextView categorySubtitleTextview, ProgressBarLayoutBinding progressBarInclude) {
    super(bindingComponent, root, localFieldCount);
    this.cardContainer = cardContainer;
    this.normalCategoryLayout = normalCategoryLayout;
    this.categoryTitleTextview = categoryTitleTextview;
    this.categorySubtitleTextview = categorySubtitleTextview;
    this.progressBarInclude = progressBarInclude;
  }

  /**
   * Returns a subclass instance built for item_normal_category, typed as this class.
   */
  public static ItemNormalCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemNormalCategoryBinding>inflateInternal(inflater, R.layout.item_normal_category, root, attachToRoot, null);
  }
}
