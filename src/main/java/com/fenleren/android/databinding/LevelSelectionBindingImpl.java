/*
 * Binds the level selection screen, whose layout has no data expressions. Views are located once
 * by id, and executeBindings only clears the pending bits. setLevel just stores the view model so
 * other code can fetch it through getLevel.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleren.android.R;
import com.fenleren.android.settings.level.LevelSelectionViewModel;

public class LevelSelectionBindingImpl extends LevelSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final CoordinatorLayout rootLayout;

    /**
     * Starts non-zero so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.levelSelectionToolbar, 1);
        // Both views are found by id into slots 1 and 2. Slot 0 is the CoordinatorLayout root,
        // which gives the three slots passed to mapBindings.
        sViewsWithIds.put(R.id.levelRecyclerView, 2);
    }

    public LevelSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

        invalidateAll();
    }

    private LevelSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots, since nothing observable is registered.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setLevel(LevelSelectionViewModel level) {
        // Sets no dirty bit and requests no rebind, because executeBindings reads nothing from the
        // view model.
        this.level = level;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the level variable id.
        if (com.fenleren.android.BR.level == variableId) {
            setLevel((LevelSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
