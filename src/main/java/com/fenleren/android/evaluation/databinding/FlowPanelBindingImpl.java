/*
 * Concrete FlowPanelBinding for a ScrollView-rooted panel that has no bound variables and no
 * observed data. The constructor gets five view slots from mapBindings, passes four of them to the
 * base class and keeps the inner LinearLayout for itself. invalidateAll then sets the single dirty
 * bit, and executeBindings only clears it, so hasPendingBindings is true just until the first
 * binding pass.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;
import com.nex3z.flowlayout.FlowLayout;

public class FlowPanelBindingImpl extends FlowPanelBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view resource ids to slots in the bindings array. Slots 0 and 1 are not in this map, so
     * mapBindings fills them from the views' binding tags instead.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout innerLayout;

    static {
        viewsWithIds.put(ResourceIds.Id.linearLayout, 2);
        viewsWithIds.put(ResourceIds.Id.flowLayout, 3);
        viewsWithIds.put(ResourceIds.Id.firstFlowLayout, 4);
    }

    public FlowPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private FlowPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id flowLayout (slot 3) goes in as the second FlowLayout and ends up in
        // secondFlowLayout. Slot 4 becomes firstFlowLayout. The zero means there are no observed
        // fields.
        super(bindingComponent, root, 0, (FlowLayout) bindings[4], (FlowLayout) bindings[3], (ScrollView) bindings[0], (LinearLayout) bindings[2]);
        this.innerLayout = (LinearLayout) bindings[1];
        // Slots 0 and 1 were found by tag, so their tags are cleared once the views are captured.
        this.innerLayout.setTag(null);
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
        // There are no variables, so every id is accepted and ignored.
        return true;
    }
}
