/*
 * Binds a six-view layout into which no data is written: the constructor resolves the views once,
 * and the dirty-flag methods only track whether a pass is pending. mapBindings walks the root and
 * places it at slot 0 and each view whose id appears in sViewsWithIds at that slot; the private
 * constructor casts each slot to its field type. invalidateAll sets the flag and requestRebind
 * schedules executeBindings, which only clears it.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;

public class ButtonScrollBindingImpl extends ButtonScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers index the array from mapBindings; for example, actionButton's id maps to 5,
        // so bindings[5] becomes actionButton, while slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.divider, 1);
        sViewsWithIds.put(ResourceIds.id.nestedScrollView, 2);
        sViewsWithIds.put(ResourceIds.id.topLayout, 3);
        sViewsWithIds.put(ResourceIds.id.bottomLayout, 4);
        sViewsWithIds.put(ResourceIds.id.actionButton, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ButtonScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (View) bindings[1]
                , (NestedScrollView) bindings[2]
                , (LinearLayout) bindings[4]
                , (AppCompatButton) bindings[5]
        );
        // Clears the root's plain tag; setRootTag then attaches this binding to the root so it can
        // be found from the view.
        this.constraintLayout.setTag(null);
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

    /**
     * The observed-field count passed up is 0, so no field is registered and there is never a
     * change to react to.
     */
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

    /**
     * Reports any variable id as handled while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
