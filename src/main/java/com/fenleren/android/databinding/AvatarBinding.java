/*
 * Declares the avatar view's binding type. It holds the badge text view and the avatar image view
 * taken from the inflated layout, plus the AccountViewModel that AvatarBindingImpl stores in
 * setViewModel and getViewModel returns.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.account.AccountViewModel;

public abstract class AvatarBinding extends ViewDataBinding {

    public final TextView badgeText;
    public final ImageView avatarImage;

    protected AccountViewModel viewModel;

    public AccountViewModel getViewModel() {
        return viewModel;
    }

    protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarView, TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarView;
        this.badgeText = badgeText;
    }

    public abstract void setViewModel(AccountViewModel viewModel);
}
