/*
 * Abstract binding base for an item layout with an icon, a badge text, a root ConstraintLayout and
 * primary and secondary texts. It also holds title and subtitle strings that subclasses bind
 * through setTitle and setSubtitle.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

abstract public class TwoLineItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView notificationIcon;
    public final ConstraintLayout itemRoot;
    public final TextView primaryText;
    public final TextView secondaryText;
    /**
     * May be null; TwoLineItemBindingImpl then hides secondaryText.
     */
    protected String mSubtitle;
    protected String mTitle;
    /**
     * Arguments are stored by position: badgeText fills notificationIcon and container fills
     * itemRoot.
     */
    protected TwoLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView badgeText
        , ConstraintLayout container
        , TextView primaryText
        , TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.notificationIcon = badgeText;
        this.itemRoot = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    public abstract void setSubtitle(String subtitle);
    public abstract void setTitle(String title);
}
