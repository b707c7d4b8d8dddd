/*
 * Runs the same bind cycle as the title-and-body row binding, but is built on TextRowBaseBinding
 * and keyed by the heading and items ids. Views are mapped into a three-slot array and cast into
 * the base class's title and body fields. The dirty flag is set on construction and cleared by
 * executeBindings without touching any view, since there are no variables.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;

public class ConstraintTextRowBindingImpl2 extends TextRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.Id.heading, 1);
        // heading fills slot 1 (the title TextView) and items fills slot 2 (the body
        // LinearLayout); slot 0, the ConstraintLayout container, comes from its binding tag.
        viewIdMap.put(ResourceIds.Id.items, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    public ConstraintTextRowBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, viewIdMap));
    }
    private ConstraintTextRowBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass, because the constructor
            // leaves the invalidate-all bit set.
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
