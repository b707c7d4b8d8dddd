/*
 * Abstract binding for the image viewer layout, exposing its single PhotoView, which is assigned
 * once in the constructor.
 */
package com.fenleren.android.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class ImageViewerActivityBinding extends ViewDataBinding {

    public final PhotoView photoView;

    protected ImageViewerActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }
}
