/*
 * Resolves the four views of the courses tab layout and hands them to the base binding, with a
 * refresh cycle that writes nothing. mapBindings fills a four-entry array from the id table, and
 * the private constructor casts each entry into its field. mDirtyFlags, guarded by the instance
 * lock, only tracks whether a rebind is still pending.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.fenleren.android.R;

public class CoursesTabsBindingImpl extends CoursesTabsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes= null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags=-1;

    static  {
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.courseTextView, 1);
        sViewsWithIds.put(R.id.teaching_tabs, 2);
        sViewsWithIds.put(R.id.categoriesRecyclerView, 3);
    }

    public CoursesTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root and the ids fill indexes 1 to 3. So categoriesRecyclerView comes
        // from index 3 and the TabLayout from index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private  CoursesTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RecyclerView) bindings[3],
                (TextView) bindings[1], (TabLayout) bindings[2]);
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and schedules the first rebind only after all fields are
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view is written, because the layout binds no
            // values.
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
