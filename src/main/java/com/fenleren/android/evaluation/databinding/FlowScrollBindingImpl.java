/*
 * Concrete FlowLayoutsBinding for a scrolling layout: a ScrollView wrapping a LinearLayout that
 * holds two FlowLayouts and another LinearLayout. mapBindings fills five slots, and the private
 * constructor casts them into the base fields plus two private views. The flag methods run a
 * variable-free bind cycle in which executeBindings only resets the dirty state.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;

public class FlowScrollBindingImpl extends FlowLayoutsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 4 come from ids; slots 0 and 1, the ScrollView and the inner LinearLayout, are
     * found through binding tags instead.
     */
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.Id.items, 2);
        viewIdMap.put(ResourceIds.Id.secondFlow, 3);
        viewIdMap.put(ResourceIds.Id.firstFlow, 4);
    }
    // views
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout innerContainer;

    public FlowScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, viewIdMap));
    }
    private FlowScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: slot 4 (firstFlow) becomes tagsFirst, slot 3 (secondFlow)
        // becomes tagsSecond, and slot 2 (items) becomes container.
        super(bindingComponent, root, 0
            , (com.nex3z.flowlayout.FlowLayout) bindings[4]
            , (com.nex3z.flowlayout.FlowLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.innerContainer = (android.widget.LinearLayout) bindings[1];
        this.innerContainer.setTag(null);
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
        // Accepts any id and stores nothing, as this binding has no variables.
        return true;
    }
}
