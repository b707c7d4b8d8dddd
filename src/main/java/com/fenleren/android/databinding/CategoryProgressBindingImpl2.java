/*
 * Concrete binding for the progress layout. It finds the root LinearLayout, the progress bar and
 * the text view in a three-slot array, and passes the last two to CategoryProgressBinding2. The
 * layout declares no variables and no observed fields, so a binding pass only clears its single
 * dirty bit.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;

public class CategoryProgressBindingImpl2 extends CategoryProgressBinding2 {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout linearLayout;
    private long mDirtyFlags;

    static {
        // Views with ids go to slots 1 and 2; slot 0 is the root, and the array size of 3 passed
        // to mapBindings covers all three.
        sViewsWithIds.put(R.id.category_progress_progress_bar, 1);
        sViewsWithIds.put(R.id.category_progress_text_view, 2);
    }

    public CategoryProgressBindingImpl2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CategoryProgressBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, view, 0, (ProgressBar) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used; any nonzero value, including the constructor's -1,
            // means a pass is pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag is what makes hasPendingBindings return
            // false afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because the layout declares none.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
