/*
 * Concrete CardActionBinding for a card placed inside a NestedScrollView. mapBindings gathers six
 * slots, four of them by id. The private constructor casts them into the five card views plus the
 * private scroll view and clears the tags on the two views found by tag. With no variables,
 * executeBindings only clears the dirty flag set by invalidateAll.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;

public class NestedCardActionBindingImpl extends CardActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        // divider, container, footer and actionButton fill slots 2 to 5; slot 0 (the
        // NestedScrollView) and slot 1 (the card ConstraintLayout) have no entry and come from
        // binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.Id.divider, 2);
        viewIdMap.put(ResourceIds.Id.container, 3);
        viewIdMap.put(ResourceIds.Id.footer, 4);
        viewIdMap.put(ResourceIds.Id.actionButton, 5);
    }
    // views
    private final androidx.core.widget.NestedScrollView scrollView;

    public NestedCardActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap));
    }
    private NestedCardActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: container is slot 3,
        // divider slot 2, card slot 1, footer slot 4 and the button slot 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // card is found by tag like the scroll view, so its tag is cleared too.
        this.card.setTag(null);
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
        return true;
    }
}
