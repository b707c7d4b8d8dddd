/*
 * Holds the six views of a document header layout as public final fields, so callers reach them
 * without looking them up by id. A concrete subclass finds each view in the inflated layout and
 * passes it to the protected constructor, along with the arguments that go straight to
 * ViewDataBinding.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDocumentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView countTextView;
    @NonNull
    public final ImageView documentHeaderPicto;
    @NonNull
    public final TextView documentHeaderTextView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView statusImageView;
    @NonNull
    public final ImageView unfoldButton;

    /**
     * The view arguments come in alphabetical field order, not layout order. Two TextViews and
     * three ImageViews share types, so a swapped argument still compiles and only shows up as the
     * wrong view on screen.
     */
    protected AbstractDocumentHeaderBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final TextView countTextView, final ImageView documentHeaderPicto,
            final TextView documentHeaderTextView, final ConstraintLayout rootLayout,
            final ImageView statusImageView, final ImageView unfoldButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countTextView = countTextView;
        this.documentHeaderPicto = documentHeaderPicto;
        this.documentHeaderTextView = documentHeaderTextView;
        this.rootLayout = rootLayout;
        this.statusImageView = statusImageView;
        this.unfoldButton = unfoldButton;
    }
}
