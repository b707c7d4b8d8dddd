/*
 * Binds the course reader layout. mapBindings fills a sixteen-slot array from the view tree, and
 * the private constructor casts each slot into the fifteen view fields. Slot 0 holds the root
 * RelativeLayout and slot 1 an inner CoordinatorLayout, the two kept only in this class. There are
 * no binding variables or observed fields, so invalidateAll and executeBindings only set and clear
 * a pending flag around requestRebind.
 */
package com.fenleren.android.coursereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gordonwong.materialsheetfab.DimOverlayFrameLayout;
import com.fenleren.android.common.view.Fab;
import com.fenleren.android.coursereader.CourseReaderResources;
import com.fenleren.android.coursereader.audio.AudioPlayerView;

public class CourseReaderBinding extends AbstractCourseReaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 2 to 15; slots 0 and 1 are not listed here and are read as the root
   * RelativeLayout and the CoordinatorLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(CourseReaderResources.Id.dimmerTop, 2);
    sViewsWithIds.put(CourseReaderResources.Id.dimmerBottom, 3);
    sViewsWithIds.put(CourseReaderResources.Id.titleText, 4);
    sViewsWithIds.put(CourseReaderResources.Id.coverImage, 5);
    sViewsWithIds.put(CourseReaderResources.Id.scrollView, 6);
    sViewsWithIds.put(CourseReaderResources.Id.actionButton, 7);
    sViewsWithIds.put(CourseReaderResources.Id.shareButton, 8);
    sViewsWithIds.put(CourseReaderResources.Id.closeButton, 9);
    sViewsWithIds.put(CourseReaderResources.Id.audioPlayer, 10);
    sViewsWithIds.put(CourseReaderResources.Id.bottomSheet, 11);
    sViewsWithIds.put(CourseReaderResources.Id.fab, 12);
    sViewsWithIds.put(CourseReaderResources.Id.overlay, 13);
    sViewsWithIds.put(CourseReaderResources.Id.cardView, 14);
    sViewsWithIds.put(CourseReaderResources.Id.contentLayout, 15);
  }
  /**
   * All bits set initially, so a freshly built binding reports pending work until executeBindings
   * runs.
   */
  private long dirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;
  private final CoordinatorLayout coordinatorLayout;

  public CourseReaderBinding(DataBindingComponent bindingComponent, View root) {
    // 16 slots: the two containers at 0 and 1 plus the fourteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private CourseReaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Cast order follows the superclass constructor. For example, audioPlayer at slot 10 is passed
    // first, coverImage at slot 5 second, and dimmerTop and dimmerBottom at slots 2 and 3 as plain
    // View. Swapping a slot here yields a ClassCastException or a field pointing at the wrong
    // view.
    super(bindingComponent, root, 0
        , (AudioPlayerView) bindings[10]
        , (ImageView) bindings[5]
        , (NestedScrollView) bindings[6]
        , (LinearLayout) bindings[11]
        , (Fab) bindings[12]
        , (CardView) bindings[14]
        , (AppCompatButton) bindings[9]
        , (View) bindings[2]
        , (View) bindings[3]
        , (AppCompatButton) bindings[7]
        , (AppCompatButton) bindings[8]
        , (DimOverlayFrameLayout) bindings[13]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Kept in a private field and, like the root, has its plain tag cleared after mapping.
    this.coordinatorLayout = (CoordinatorLayout) bindings[1];
    this.coordinatorLayout.setTag(null);
    // Links the root view to this binding once all views are resolved, before the first rebind is
    // requested.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit suffices because the layout has no variables to track separately.
        dirtyFlags = 0x1L;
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
    // Accepts any variable id without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag makes hasPendingBindings false until the next invalidateAll.
        this.dirtyFlags = 0;
    }
    // batch finished
  }
}
