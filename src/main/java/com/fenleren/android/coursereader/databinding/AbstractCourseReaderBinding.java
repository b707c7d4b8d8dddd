/*
 * Exposes the course reader layout's views as public final fields so screen code can reach them
 * through one binding object. The concrete binding resolves each view and passes it in through the
 * constructor. This class stores them and declares no binding variables.
 */
package com.fenleren.android.coursereader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.gordonwong.materialsheetfab.DimOverlayFrameLayout;
import com.fenleren.android.common.view.Fab;
import com.fenleren.android.coursereader.audio.AudioPlayerView;

public abstract class AbstractCourseReaderBinding extends ViewDataBinding {
  public final AudioPlayerView audioPlayer;

  public final ImageView coverImage;

  public final NestedScrollView scrollView;

  public final LinearLayout bottomSheet;

  public final Fab fab;

  public final CardView cardView;

  public final AppCompatButton closeButton;

  /**
   * dimmerTop and dimmerBottom are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  public final View dimmerTop;

  public final View dimmerBottom;

  public final AppCompatButton actionButton;

  public final AppCompatButton shareButton;

  /**
   * DimOverlayFrameLayout comes from the materialsheetfab library and sits alongside fab and
   * bottomSheet in this layout.
   */
  public final DimOverlayFrameLayout overlay;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  /**
   * Fourteen views follow the two framework arguments, in the order the subclass casts its
   * bindings slots; a change to either side must be mirrored in the other.
   */
  protected AbstractCourseReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioPlayerView audioPlayer, ImageView coverImage, NestedScrollView scrollView,
      LinearLayout bottomSheet, Fab fab, CardView cardView, AppCompatButton closeButton,
      View dimmerTop, View dimmerBottom, AppCompatButton actionButton, AppCompatButton shareButton,
      DimOverlayFrameLayout overlay, LinearLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayer = audioPlayer;
    this.coverImage = coverImage;
    this.scrollView = scrollView;
    this.bottomSheet = bottomSheet;
    this.fab = fab;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.dimmerTop = dimmerTop;
    this.dimmerBottom = dimmerBottom;
    this.actionButton = actionButton;
    this.shareButton = shareButton;
    this.overlay = overlay;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }
}
