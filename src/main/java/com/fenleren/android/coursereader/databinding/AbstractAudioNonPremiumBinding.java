/*
 * Holds the resolved views of the audio non-premium layout as public final fields, shared by the
 * concrete binding that extends it. The subclass finds the views and passes them into the
 * constructor, and this class only stores them. It carries no binding variables.
 */
package com.fenleren.android.coursereader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.coursereader.audio.AudioPlayerView;

public abstract class AbstractAudioNonPremiumBinding extends ViewDataBinding {
  public final AppCompatButton subscribeButton;

  public final TextView titleView;

  public final AudioPlayerView audioPlayer;

  public final AppCompatButton cancelButton;

  public final Guideline startGuide;

  public final Guideline endGuide;

  public final TextView descriptionView;

  public final ImageView iconView;

  /**
   * Argument order must match the order the subclass casts its bindings array slots in;
   * _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  protected AbstractAudioNonPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton subscribeButton, TextView titleView, AudioPlayerView audioPlayer,
      AppCompatButton cancelButton, Guideline startGuide, Guideline endGuide,
      TextView descriptionView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscribeButton = subscribeButton;
    this.titleView = titleView;
    this.audioPlayer = audioPlayer;
    this.cancelButton = cancelButton;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
  }
}
