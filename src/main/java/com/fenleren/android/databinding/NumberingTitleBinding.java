/*
 * Finds the numbering and title TextViews inside an inflated root and keeps the root layout
 * privately. A one-bit dirty flag tracks pending work, and since nothing is bound, executing only
 * clears it.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;

public class NumberingTitleBinding extends AbstractNumberingTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so three slots are mapped: 1 numbering, 2 title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.numberingTextView, 1);
        sViewsWithIds.put(R.id.document_title_text_view, 2);
    }

    /**
     * -1 sets every bit, so the binding stays pending until it first executes.
     */
    private long mDirtyFlags = -1L;

    /**
     * The superclass has no field for the root layout, so it is kept here.
     */
    private final ConstraintLayout rootLayout;

    public NumberingTitleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NumberingTitleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 2 (title) comes first to match the superclass parameter order, then slot 1
        // (numbering).
        super(bindingComponent, root, 0, (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // The cast relies on the layout's root being a ConstraintLayout; any other root type
        // throws ClassCastException here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind with every flag set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to run, executing only resets the flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, so this always returns false.
        variableSet = false;
        return variableSet;
    }
}
