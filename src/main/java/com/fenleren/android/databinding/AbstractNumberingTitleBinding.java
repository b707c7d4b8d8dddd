/*
 * Gives public final access to the title and numbering TextViews of a numbering title layout; a
 * subclass supplies both views.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractNumberingTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView documentTitleTextView;

    @NonNull
    public final TextView numberingTextView;

    /**
     * The title comes before the numbering here. Both are TextViews, so swapping them compiles
     * silently.
     */
    protected AbstractNumberingTitleBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final TextView documentTitleTextView
            , final TextView numberingTextView
    ) {

        super(bindingComponent, root, localFieldCount);
        this.documentTitleTextView = documentTitleTextView;
        this.numberingTextView = numberingTextView;
    }
}
