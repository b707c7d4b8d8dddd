/*
 * Base binding for the edit-profile screen. It keeps final references to the screen's views, set
 * once by the constructor. It also keeps a protected EditProfileViewModel that only a subclass's
 * setViewModel assigns.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.edit.EditProfileViewModel;

public abstract class EditProfileBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final AppCompatButton saveButton;

    protected EditProfileViewModel viewModel;

    public final TextView nameText;
    public final AppCompatButton editButton;
    public final LinearLayout container;

    /**
     * The int goes to ViewDataBinding as the number of observed fields. The two buttons arrive in
     * order: the first AppCompatButton becomes saveButton and the second becomes editButton.
     */
    protected EditProfileBinding(Object obj, View view, int i, ImageView imageView, AppCompatButton appCompatButton, TextView textView, AppCompatButton appCompatButton2, LinearLayout linearLayout) {
        super(obj, view, i);
        this.avatarImage = imageView;
        this.saveButton = appCompatButton;
        this.nameText = textView;
        this.editButton = appCompatButton2;
        this.container = linearLayout;
    }

    public EditProfileViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(EditProfileViewModel viewModel);
}
