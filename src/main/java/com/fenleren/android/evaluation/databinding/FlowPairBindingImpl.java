/*
 * Resolves a ScrollView-rooted layout holding two FlowLayouts and two linear layouts, and binds no
 * data, so executeBindings only clears the pending flag. mapBindings fills five slots, the root at
 * 0 and the four ids of sViewsWithIds at 1 to 4; the private constructor casts them and passes
 * them to FlowPanelBinding2 in its parameter order.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;
import com.nex3z.flowlayout.FlowLayout;

public class FlowPairBindingImpl extends FlowPanelBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Example: firstFlowLayout is slot 2 and secondFlowLayout slot 3, so bindings[2] is passed
        // before bindings[3]; swapping these numbers would swap the two flow layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.flowBottomLayout, 1);
        sViewsWithIds.put(ResourceIds.id.firstFlowLayout, 2);
        sViewsWithIds.put(ResourceIds.id.secondFlowLayout, 3);
        sViewsWithIds.put(ResourceIds.id.flowTopLayout, 4);
    }

    @NonNull
    private final ScrollView scrollView;

    /**
     * All bits set so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FlowPairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FlowPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (FlowLayout) bindings[2]
                , (FlowLayout) bindings[3]
                , (LinearLayout) bindings[1]
        );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
