/*
 * Exposes the avatar image, a plain circle view and the unseen-count text of a notification avatar
 * layout as final fields. The root view is not among them.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationAvatarBinding extends  ViewDataBinding {
    public final ImageView avatarImageView;

    public final View circleView;

    public final TextView unseenNotifCountTextView;

    /**
     * Stores its last three arguments in the fields of the same name.
     */
    protected NotificationAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImageView, View circleView, TextView unseenNotifCountTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImageView = avatarImageView;
        this.circleView = circleView;
        this.unseenNotifCountTextView = unseenNotifCountTextView;
    }
}
