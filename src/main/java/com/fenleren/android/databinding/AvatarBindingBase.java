/*
 * Abstract base for the avatar settings binding. It holds the five view references and the view
 * model, and leaves setViewModel to the subclass, which stores the value, marks it dirty and
 * requests a rebind.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleren.android.settings.avatar.AvatarSettingsViewModel;

public abstract class AvatarBindingBase extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read at the start of each executeBindings pass.
     */
    protected AvatarSettingsViewModel viewModel;
    @NonNull
    public final RecyclerView avatarRecyclerView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView titleTextView;

    /**
     * localFieldCount is passed through to ViewDataBinding; AvatarBinding2 passes 1 for its single
     * observed LiveData.
     */
    protected AvatarBindingBase(Object bindingComponent, View root, int localFieldCount
        , RecyclerView avatarRecyclerView
        , ImageView backButton
        , AppCompatButton button
        , ImageView avatarImage
        , TextView titleTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarRecyclerView = avatarRecyclerView;
        this.backButton = backButton;
        this.button = button;
        this.avatarImage = avatarImage;
        this.titleTextView = titleTextView;
    }
    public abstract void setViewModel(@Nullable AvatarSettingsViewModel viewModel);

    /**
     * Returns the last value given to setViewModel, or null before any was set.
     */
    @Nullable
    public AvatarSettingsViewModel getViewModel() {
        return viewModel;
    }
}
