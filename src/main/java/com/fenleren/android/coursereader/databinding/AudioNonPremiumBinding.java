/*
 * Binds the audio non-premium layout. mapBindings walks the view tree into a nine-slot array using
 * the id-to-slot table, and the private constructor casts each slot into the superclass fields.
 * The layout declares no variables or expressions. The dirty flag is therefore only raised by
 * invalidateAll and cleared by executeBindings, and setVariable, onFieldChange and executeBindings
 * do no further work.
 */
package com.fenleren.android.coursereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.coursereader.CourseReaderResources;
import com.fenleren.android.coursereader.audio.AudioPlayerView;

public class AudioNonPremiumBinding extends AbstractAudioNonPremiumBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array; slot 0 is not listed here and holds the root
   * ConstraintLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(CourseReaderResources.Id.messageText, 1);
    sViewsWithIds.put(CourseReaderResources.Id.endGuide, 2);
    sViewsWithIds.put(CourseReaderResources.Id.startGuide, 3);
    sViewsWithIds.put(CourseReaderResources.Id.illustrationImage, 4);
    sViewsWithIds.put(CourseReaderResources.Id.previewTitleText, 5);
    sViewsWithIds.put(CourseReaderResources.Id.previewAudioPlayer, 6);
    sViewsWithIds.put(CourseReaderResources.Id.cancelButton, 7);
    sViewsWithIds.put(CourseReaderResources.Id.subscribeButton, 8);
  }
  /**
   * Starts with all bits set, so hasPendingBindings reports true from construction until the first
   * executeBindings.
   */
  private long dirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public AudioNonPremiumBinding(DataBindingComponent bindingComponent, View root) {
    // 9 is the number of slots: the root at 0 plus the eight ids above at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AudioNonPremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in superclass order, not slot order: slot 8 becomes subscribeButton and
    // slot 1 (messageText) becomes descriptionView. Likewise slot 4 (illustrationImage) becomes
    // iconView, and slots 5 and 6 (previewTitleText, previewAudioPlayer) become titleView and
    // audioPlayer.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[8]
        , (TextView) bindings[5]
        , (AudioPlayerView) bindings[6]
        , (AppCompatButton) bindings[7]
        , (Guideline) bindings[3]
        , (Guideline) bindings[2]
        , (TextView) bindings[1]
        , (ImageView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the plain tag on the root layout view after the mapping has read it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Single bit set; requestRebind then schedules executeBindings, which clears it.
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
    // Reports every variable id as accepted, although nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      default:
        // With no observable fields, every change notification is ignored.
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing to evaluate, so a rebind only clears the pending flag.
        this.dirtyFlags = 0;
    }
    // batch finished
  }
}
