/*
 * Turns an existing document scroll view tree into the typed binding and provides a rebind cycle
 * that writes no views. mapBindings fills four entries and the private constructor casts them into
 * the fields. A dirty word guarded by the instance lock tracks only whether a rebind is pending.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;

public class DocumentScrollBindingImpl extends DocumentScrollBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes= null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags=-1;

    static  {
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView_document, 1);
        sViewsWithIds.put(R.id.layout_document, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    public DocumentScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root (rootLayout), index 1 the scroll view, index 2 the inner
        // documentLayout and index 3 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private  DocumentScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ProgressBar) bindings[3],
                (LinearLayout) bindings[0], (ScrollView) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
