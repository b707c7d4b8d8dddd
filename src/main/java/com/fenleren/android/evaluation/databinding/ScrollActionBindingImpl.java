/*
 * Resolves the views of a ConstraintLayout-rooted layout once and binds no data, so
 * executeBindings only clears a pending flag. mapBindings walks the root and returns nine slots,
 * the root at 0 and the eight ids of sViewsWithIds at 1 to 8. The private constructor casts each
 * slot and passes it to ScrollActionBinding in that class's parameter order, which differs from
 * slot order. The constructor and invalidateAll mark the binding dirty and schedule a pass.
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

public class ScrollActionBindingImpl extends ScrollActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Example: actionTitle maps to 5 and is the third constructor argument, so bindings[5]
        // becomes titleView; scrollText at 3 becomes subtitleView and actionCaption at 4 becomes
        // captionView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.nestedScrollView, 1);
        sViewsWithIds.put(ResourceIds.id.scrollImage, 2);
        sViewsWithIds.put(ResourceIds.id.scrollText, 3);
        sViewsWithIds.put(ResourceIds.id.actionCaption, 4);
        sViewsWithIds.put(ResourceIds.id.actionTitle, 5);
        sViewsWithIds.put(ResourceIds.id.scrollActionButton, 6);
        sViewsWithIds.put(ResourceIds.id.scrollTopLayout, 7);
        sViewsWithIds.put(ResourceIds.id.scrollBottomLayout, 8);
    }

    /**
     * Slot 0 is kept privately because the parent class has no field for the root.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits set so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ScrollActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ScrollActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[3]
                , (NestedScrollView) bindings[1]
                , (TextView) bindings[4]
                , (AppCompatButton) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Reports any variable id as handled while storing nothing.
        return true;
    }
}
