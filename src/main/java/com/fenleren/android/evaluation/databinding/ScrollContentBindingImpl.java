/*
 * Concrete LinearTextBinding whose root is a ScrollView around a header LinearLayout, a title
 * TextView and a content LinearLayout. mapBindings fills four slots that are cast into the base
 * constructor's arguments, and the ScrollView is kept privately. The variable-free bind cycle only
 * moves the dirty flag between set and cleared.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;

public class ScrollContentBindingImpl extends LinearTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * title, content and header map to slots 1, 2 and 3; the ScrollView in slot 0 is found through
     * its binding tag.
     */
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.Id.title, 1);
        viewIdMap.put(ResourceIds.Id.content, 2);
        viewIdMap.put(ResourceIds.Id.header, 3);
    }
    // views
    private final android.widget.ScrollView scrollView;

    public ScrollContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }
    private ScrollContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes header (slot 3) first, then title (slot 1), then content (slot 2).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single invalidate-all bit before
                // the rebind is requested.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
