/*
 * Binds a layout whose four id'd views are cast and handed to the superclass. There are no
 * variables or expressions, so a rebind only clears the dirty flag.
 */
package com.fenleren.chapternavigation.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.chapternavigation.R;

public class ChapterHeaderBindingImpl extends ItemMainCategoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.categoryTitleTextview, 2);
    sViewsWithIds.put(R.id.unfoldTextView, 3);
    sViewsWithIds.put(R.id.countTextView, 4);
  }

  /**
   * Starts at -1, with every bit set, until the constructor's invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;

  public ChapterHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root at 0 and the four ids at 1 to 4, in the order the super call casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ChapterHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings; the flag is written under the lock because
    // hasPendingBindings may read it from another thread.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
