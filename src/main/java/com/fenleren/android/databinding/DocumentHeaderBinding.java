/*
 * Finds the document header views inside an inflated root and tracks pending work with a single
 * dirty flag. The layout declares no variables or expressions, so a rebind does nothing but clear
 * that flag.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;

public class DocumentHeaderBinding extends AbstractDocumentHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so six slots (0 to 5) are needed, which is the count passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.documentHeaderPicto, 1);
        sViewsWithIds.put(R.id.documentHeaderTextView, 2);
        sViewsWithIds.put(R.id.countTextView, 3);
        sViewsWithIds.put(R.id.unfoldButton, 4);
        sViewsWithIds.put(R.id.statusImageView, 5);
    }

    /**
     * Starts at -1 (all bits set), so the binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("UnusedDeclaration")
    public DocumentHeaderBinding(@NonNull final DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DocumentHeaderBinding(final DataBindingComponent bindingComponent, final View root,
                                  final Object[] bindings) {
        // Slots are reordered from sViewsWithIds order into the superclass parameter order: 3
        // count text, 1 picto, 2 header text, 0 root, 5 status, 4 unfold.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[5]

                , (ImageView) bindings[4]
        );
        // Clears the root layout's tag, then setRootTag stores this binding on root so the view
        // can be mapped back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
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
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only resets the flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable is registered and no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable id is accepted, so every call returns false.
        variableSet = false;
        return variableSet;
    }
}
