/*
 * Resolves the views of a ConstraintLayout-rooted layout once and writes no data into them, so
 * executeBindings only clears the pending flag. mapBindings returns nine slots, the root at 0 and
 * the eight ids of sViewsWithIds at 1 to 8. The private constructor casts each slot to the type
 * ScrollButtonBinding expects and passes it in that class's parameter order, not slot order.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;

public class ScrollButtonBindingImpl extends ScrollButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Example: scrollTopLayout maps to 5 and scrollBottomLayout to 6, so bindings[5] becomes
        // topLayout and bindings[6] bottomLayout; scrollText at 2 is titleView and buttonCaption
        // at 3 is captionView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.nestedScrollView, 1);
        sViewsWithIds.put(ResourceIds.id.scrollText, 2);
        sViewsWithIds.put(ResourceIds.id.buttonCaption, 3);
        sViewsWithIds.put(ResourceIds.id.scrollIcon, 4);
        sViewsWithIds.put(ResourceIds.id.scrollTopLayout, 5);
        sViewsWithIds.put(ResourceIds.id.scrollBottomLayout, 6);
        sViewsWithIds.put(ResourceIds.id.scrollDivider, 7);
        sViewsWithIds.put(ResourceIds.id.scrollActionButton, 8);
    }

    /**
     * Kept here because the parent class has no field for the root.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits set so a pass is reported pending from creation.
     */
    private long mDirtyFlags = -1L;

    public ScrollButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ScrollButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (View) bindings[7]
                , (ImageView) bindings[4]
                , (NestedScrollView) bindings[1]
                , (TextView) bindings[3]
                , (AppCompatButton) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the pass that clears it.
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
        // Reports any variable id as handled while storing nothing.
        return true;
    }
}
