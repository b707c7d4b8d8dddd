/*
 * Binds a layout whose root is a single RecyclerView and that has no variables. The constructor
 * maps the root, clears its tag and calls invalidateAll, which sets the only flag, 0x1, and
 * requests a rebind. executeBindings has nothing to push, so it just resets the flags, after which
 * hasPendingBindings returns false. mDirtyFlags is declared below its first use, which Java allows
 * for fields.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class RecyclerBindingImpl extends RecyclerBinding {

   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;

    public RecyclerBindingImpl(final androidx.databinding.DataBindingComponent 
            bindingComponent, View root) {
        // One slot: the root RecyclerView is at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised; every call returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
