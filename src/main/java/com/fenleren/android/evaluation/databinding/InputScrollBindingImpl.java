/*
 * Concrete InputScrollBinding with no bound variables and no observed data. The constructor gets
 * three view slots from mapBindings, passes them to the base class and requests a binding pass.
 * executeBindings only clears the single dirty bit, so hasPendingBindings is true just until that
 * first pass runs.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;

public class InputScrollBindingImpl extends InputScrollBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the LinearLayout and EditText ids to slots 1 and 2. Slot 0, the ScrollView root, is
     * found by its tag, which the constructor then clears.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(ResourceIds.Id.linearLayout, 1);
        viewsWithIds.put(ResourceIds.Id.editText, 2);
    }

    public InputScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private InputScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2], (ScrollView) bindings[0], (LinearLayout) bindings[1]);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is accepted and ignored.
        return true;
    }
}
