/*
 * Binds the offline non-premium layout and accepts one variable, the view model. mapBindings fills
 * a nine-slot array, and the private constructor casts the slots into the superclass fields.
 * setVariable routes BR.viewModel to setViewModel, which only stores the model; executeBindings
 * reads nothing and just clears the dirty flag. So a model set here is returned by getViewModel
 * but does not change any view from this class.
 */
package com.fenleren.android.coursereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.coursereader.CourseReaderResources;
import com.fenleren.android.coursereader.ui.OfflineNonPremiumViewModel;

public class OfflineNonPremiumBinding extends AbstractOfflineNonPremiumBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is not listed and holds the root ConstraintLayout; ids fill slots 1 to 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(CourseReaderResources.Id.toolbar, 1);
    sViewsWithIds.put(CourseReaderResources.Id.messageText, 2);
    sViewsWithIds.put(CourseReaderResources.Id.endGuide, 3);
    sViewsWithIds.put(CourseReaderResources.Id.startGuide, 4);
    sViewsWithIds.put(CourseReaderResources.Id.illustrationImage, 5);
    sViewsWithIds.put(CourseReaderResources.Id.subtitleText, 6);
    sViewsWithIds.put(CourseReaderResources.Id.offlineActionButton, 7);
    sViewsWithIds.put(CourseReaderResources.Id.backButton, 8);
  }
  /**
   * All bits set at construction so hasPendingBindings is true before the first executeBindings.
   */
  private long dirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public OfflineNonPremiumBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private OfflineNonPremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Cast order follows the superclass constructor, not slot numbers. Slot 2 (messageText)
    // becomes titleView, slot 6 (subtitleText) becomes subtitleView, and slot 5
    // (illustrationImage) becomes logoView. Slot 7 (offlineActionButton) becomes actionButton.
    super(bindingComponent, root, 0
        , (Guideline) bindings[4]
        , (Guideline) bindings[3]
        , (TextView) bindings[2]
        , (AppCompatButton) bindings[8]
        , (TextView) bindings[6]
        , (ImageView) bindings[5]
        , (AppCompatButton) bindings[7]
        , (Toolbar) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This binding marks bit 0x2 rather than 0x1; any nonzero value still counts as pending.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel id is accepted; any other id returns false. A value of the wrong type for
    // viewModel throws ClassCastException at the cast.
    boolean variableSet = true;
    if (com.fenleren.android.BR.viewModel == variableId) {
      setViewModel((OfflineNonPremiumViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void setViewModel(OfflineNonPremiumViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions read the view model, so a rebind only resets the flag.
        this.dirtyFlags = 0;
    }
    // batch finished
  }
}
