/*
 * Base binding that only holds final references to a profile layout's views, given once through
 * the constructor; it declares no variables and no abstract setter.
 */
package com.fenleren.studentprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final ImageView avatarImage;

    public final TextView titleText;

    /**
     * The int is handed to ViewDataBinding as the count of observed fields. The last three fields
     * are assigned here even though they are declared below the constructor.
     */
    protected ProfileBinding(Object obj, View view, int i, AppCompatButton appCompatButton, ImageView imageView, TextView textView, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView2) {
        super(obj, view, i);
        this.actionButton = appCompatButton;
        this.avatarImage = imageView;
        this.titleText = textView;
        this.contentLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.subtitleText = textView2;
    }

    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
}
