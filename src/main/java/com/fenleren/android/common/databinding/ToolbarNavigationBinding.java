/*
 * Abstract binding for the toolbar navigation layout, exposing the Toolbar root, the navigation
 * and action icons, and the title text. All four are final fields assigned once in the
 * constructor, so they never change after binding.
 */
package com.fenleren.android.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarNavigationBinding extends ViewDataBinding {

    public final ImageView navigationIcon;

    public final TextView titleView;

    public final ImageView actionIcon;

    public final Toolbar toolbar;

    protected ToolbarNavigationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView navigationIcon, TextView titleView, ImageView actionIcon,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationIcon = navigationIcon;
        this.titleView = titleView;
        this.actionIcon = actionIcon;
        this.toolbar = toolbar;
    }
}
