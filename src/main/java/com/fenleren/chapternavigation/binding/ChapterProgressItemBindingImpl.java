/*
 * Fills the view fields of ItemNormalCategoryBinding from the inflated tree and drives the binding
 * of the included progress layout. The constructor maps the tree into six slots, passes slots 1 to
 * 5 to the superclass, then invalidates. invalidateAll, hasPendingBindings and executeBindings
 * each also act on progressBarInclude. No variable is stored, so the only local state is one dirty
 * flag.
 */
package com.fenleren.chapternavigation.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.chapternavigation.R;

public class ChapterProgressItemBindingImpl extends ItemNormalCategoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cardContainer, 1);
    sViewsWithIds.put(R.id.categoryTitleTextview, 3);
    sViewsWithIds.put(R.id.categorySubtitleTextview, 4);
    // Slot 0 is the root, and slots 1, 3 and 4 come from the ids above. setIncludes says the view
    // in slot 2 holds category_progress_layout, whose binding lands in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(2, new String[] {"category_progress_layout"}, new int[] {5}, new int[] {R.layout.category_progress_layout});
  }

  /**
   * All bits are set until the constructor's invalidateAll lowers the flag to bit 0.
   */
  private long dirtyFlags = -1L;

  public ChapterProgressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChapterProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (ProgressBarLayoutBinding) bindings[5]);
    ((View) bindings[0]).setTag(null);
    ((View) bindings[2]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    progressBarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (progressBarInclude.hasPendingBindings()) {
      return true;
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
    // Clearing the flag updates no view here; the pass only runs the included binding's pending
    // work.
    executeBindingsOn(progressBarInclude);
  }
}
