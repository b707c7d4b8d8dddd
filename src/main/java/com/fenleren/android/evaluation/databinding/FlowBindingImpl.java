/*
 * Resolves the views of a ScrollView-rooted layout with a FlowLayout once and binds no data into
 * them, so its binding pass only clears a dirty flag. mapBindings returns four slots, the root at
 * 0 and the three ids of sViewsWithIds at 1 to 3, which the private constructor casts and passes
 * to FlowBinding.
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

public class FlowBindingImpl extends FlowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Example: flowLinearLayout maps to 3, so bindings[3] becomes the linearLayout field, and
        // flowBottomLayout at 1 becomes bottomLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.flowBottomLayout, 1);
        sViewsWithIds.put(ResourceIds.id.flowLayout, 2);
        sViewsWithIds.put(ResourceIds.id.flowLinearLayout, 3);
    }

    /**
     * Kept here because FlowBinding has no field for the root.
     */
    @NonNull
    private final ScrollView scrollView;

    /**
     * All bits set so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FlowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (FlowLayout) bindings[2]
                , (LinearLayout) bindings[1]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, so the binding is marked pending from the
        // start.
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
