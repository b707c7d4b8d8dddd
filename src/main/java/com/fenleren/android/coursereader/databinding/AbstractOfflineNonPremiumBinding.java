/*
 * Stores the views of the offline non-premium layout and declares the one binding variable that
 * layout accepts, an OfflineNonPremiumViewModel. The concrete subclass supplies the resolved views
 * through the constructor and implements setViewModel. getViewModel reads back whatever that
 * setter stored.
 */
package com.fenleren.android.coursereader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.coursereader.ui.OfflineNonPremiumViewModel;

public abstract class AbstractOfflineNonPremiumBinding extends ViewDataBinding {
  public final Guideline startGuide;

  public final Guideline endGuide;

  public final TextView titleView;

  public final AppCompatButton backButton;

  public final TextView subtitleView;

  public final ImageView logoView;

  public final AppCompatButton actionButton;

  public final Toolbar toolbar;

  /**
   * Protected so the subclass's setViewModel can assign it; it stays null until setViewModel is
   * called.
   */
  protected OfflineNonPremiumViewModel viewModel;

  protected AbstractOfflineNonPremiumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline startGuide, Guideline endGuide, TextView titleView,
      AppCompatButton backButton, TextView subtitleView, ImageView logoView,
      AppCompatButton actionButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.titleView = titleView;
    this.backButton = backButton;
    this.subtitleView = subtitleView;
    this.logoView = logoView;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete binding; OfflineNonPremiumBinding.setVariable routes the viewModel
   * binding id here.
   */
  public abstract void setViewModel(OfflineNonPremiumViewModel viewModel);

  public OfflineNonPremiumViewModel getViewModel() {
    return viewModel;
  }
}
