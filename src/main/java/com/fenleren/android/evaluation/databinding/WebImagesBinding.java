/*
 * Abstract binding for a LinearLayout holding three image-and-web-view pairs, each pair linked to
 * one of three EvaluationItem fields. The constructor stores the seven views. Subclasses decide
 * what the three setters do, and the getters return the stored items, which are null until set.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.EvaluationItem;

public abstract class WebImagesBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ImageView firstImage;

  public final WebView firstWeb;

  public final ImageView secondImage;

  public final WebView secondWeb;

  public final ImageView thirdImage;

  public final WebView thirdWeb;

  /**
   * Each item field is only read back by its getter; this class does not read it otherwise.
   */
  protected EvaluationItem firstItem;

  protected EvaluationItem secondItem;

  protected EvaluationItem thirdItem;

  protected WebImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView firstImage, WebView firstWeb, ImageView secondImage,
      WebView secondWeb, ImageView thirdImage, WebView thirdWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstImage = firstImage;
    this.firstWeb = firstWeb;
    this.secondImage = secondImage;
    this.secondWeb = secondWeb;
    this.thirdImage = thirdImage;
    this.thirdWeb = thirdWeb;
  }

  /**
   * The setters are abstract, so storage and any rebind behaviour belong to the implementation.
   */
  public abstract void setFirstItem(EvaluationItem firstItem);

  public abstract void setSecondItem(EvaluationItem secondItem);

  public abstract void setThirdItem(EvaluationItem thirdItem);

  public EvaluationItem getFirstItem() {
    return firstItem;
  }

  public EvaluationItem getSecondItem() {
    return secondItem;
  }

  public EvaluationItem getThirdItem() {
    return thirdItem;
  }
}
