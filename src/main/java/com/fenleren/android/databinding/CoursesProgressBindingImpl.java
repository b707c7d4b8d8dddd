/*
 * Builds the courses progress binding from an already inflated view tree and runs a refresh cycle
 * that writes no views. The public constructor collects the views into an array through
 * mapBindings, and the private constructor casts each entry into a base-class field. A single
 * dirty-flag word, read and written under the instance lock, records whether a rebind is pending
 * until executeBindings clears it.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleren.android.R;

public class CoursesProgressBindingImpl extends CoursesProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes= null;

    /**
     * Maps each view id to its index in the array built by mapBindings. Index 0 is not listed
     * because it holds the root view.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so every bit counts as pending until the constructor's invalidateAll replaces
     * it with 0x1.
     */
    private long mDirtyFlags=-1;

    static  {
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.progressbar_courses, 1);
        sViewsWithIds.put(R.id.layout_courses, 2);
        sViewsWithIds.put(R.id.levelTextView, 3);
        sViewsWithIds.put(R.id.progressView, 4);
        sViewsWithIds.put(R.id.levelProgressBar, 5);
        sViewsWithIds.put(R.id.levelProgressTextView, 6);
        sViewsWithIds.put(R.id.courses_recycler_view, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }

    public CoursesProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine entries cover the root at index 0 and the eight ids at indexes 1 to 8. For example,
        // index 7 receives the view whose id is courses_recycler_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private  CoursesProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RecyclerView) bindings[7], (TextView) bindings[8],
                (LinearLayout) bindings[2], (ProgressBar) bindings[5], (TextView) bindings[6], (TextView) bindings[3],
                (LinearLayout) bindings[4], (ProgressBar) bindings[1]);
        // Clears the tag that mapBindings used to find the root, then tags the root so the binding
        // can later be looked up from it.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // There is no layout variable, so every id is rejected with false.
        variableSet = false;
        return variableSet;
    }
}
