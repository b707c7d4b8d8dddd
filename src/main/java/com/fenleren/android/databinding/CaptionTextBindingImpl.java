/*
 * Binds a layout whose root is a single TextView and that has no variables, so a rebind only
 * clears the dirty state. The constructor maps the root view, then calls invalidateAll, which sets
 * flag 0x1 and requests a rebind. executeBindings later resets the flags to zero, after which
 * hasPendingBindings returns false.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class CaptionTextBindingImpl extends CaptionTextBinding {

   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

   public CaptionTextBindingImpl(final androidx.databinding.DataBindingComponent 
            bindingComponent, View root) {
        // One slot: mapBindings puts the root TextView at index 0, which becomes label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CaptionTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.label.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
