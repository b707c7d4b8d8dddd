/*
 * Binds the category progress layout, which has no data expressions. executeBindings only clears
 * the pending bits, and setLevelInfo just stores the model for getLevelInfo. The class still takes
 * part in the dirty-flag cycle, so an enclosing binding such as LevelHeaderBindingImpl can
 * invalidate it and ask whether it has pending work.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;
import com.fenleren.android.common.view.CustomProgressBar;
import com.fenleren.android.settings.level.LevelSelectionModel;

public class CategoryProgressBindingImpl extends CategoryProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Non-zero until the first executeBindings runs, so hasPendingBindings reports true before the
     * first bind.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_progress_progress_bar, 1);
    }

    public CategoryProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

        invalidateAll();
    }

    private CategoryProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing observable is registered. Slot 1 holds the
        // progress bar found by id and slot 0 the root.
        super(bindingComponent, root, 0
                , (CustomProgressBar) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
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
    public void setLevelInfo(LevelSelectionModel levelInfo) {
        // Sets no dirty bit and requests no rebind. executeBindings reads nothing from levelInfo.
        this.levelInfo = levelInfo;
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
        // Returns true only for the levelInfo variable id, and false for anything else.
        if (com.fenleren.android.BR.levelInfo == variableId) {
            setLevelInfo((LevelSelectionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
