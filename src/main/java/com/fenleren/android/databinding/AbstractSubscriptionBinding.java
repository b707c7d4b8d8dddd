/*
 * Base for subscription row bindings: it holds a nullable ParentSubscriptionViewModel and six view
 * references that are fixed at construction. Subclasses fill those references from their mapped
 * views and read them when binding. Subclasses implement setViewModel to store the model and
 * schedule a rebind.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.settings.subscriptions.parent.ParentSubscriptionViewModel;

public abstract class AbstractSubscriptionBinding extends ViewDataBinding {

  @Nullable
  protected ParentSubscriptionViewModel viewModel;

  /**
   * The parameter order puts webLabel before appleLabel, so callers must pass the views in that
   * order even though the assignments below run the other way round.
   */
  protected AbstractSubscriptionBinding(Object obj, View view, int localFieldCount,
      CheckBox checkBox, View divider,
      TextView detailsText,
      TextView titleText,
      TextView webLabel,
      TextView appleLabel
  ) {
    super(obj, view, localFieldCount);
    this.checkBox = checkBox;
    this.divider = divider;
    this.detailsText = detailsText;
    this.titleText = titleText;
    this.appleLabel = appleLabel;
    this.webLabel = webLabel;

  }

  public abstract void setViewModel(@Nullable ParentSubscriptionViewModel viewModel);



  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final View divider;
  public final TextView detailsText;

  public final TextView titleText;
  public final TextView appleLabel;
  public final TextView webLabel;

}
