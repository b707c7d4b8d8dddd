/*
 * Binding for the toolbar navigation layout, with no expressions to evaluate. It locates four
 * views, tags the root, and runs a dirty-flag cycle that only sets and clears one bit. setVariable
 * accepts no variable id.
 */
package com.fenleren.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.common.AppResources;

public class ToolbarNavigationBindingImpl extends ToolbarNavigationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 to 3 of a four-slot array, and slot 0 is the Toolbar root. The
        // constructor passes the slots to the base class in the order navigation, title, action,
        // toolbar, that is, slots 3, 2, 1, 0.
        sViewsWithIds.put(AppResources.id.action_icon, 1);
        sViewsWithIds.put(AppResources.id.title_view, 2);
        sViewsWithIds.put(AppResources.id.navigation_icon, 3);
    }

    public ToolbarNavigationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        // The Toolbar is the root here, so its plain tag is cleared before setRootTag runs on the
        // same view.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update, so clearing the flag is all a pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
