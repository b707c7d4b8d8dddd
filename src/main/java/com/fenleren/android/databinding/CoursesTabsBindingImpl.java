package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.fenleren.android.R;

/**
 * No expressions are bound; the class only looks up views by id.
 */
public class CoursesTabsBindingImpl extends CoursesTabsBinding {
    private static final ViewDataBinding.b_2 sIncludes= null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags=-1;

    static  {
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.courseTextView, 1);
        // The resource id uses an underscore while the field is camel case; the mapping is by
        // slot, not by name.
        sViewsWithIds.put(R.id.teaching_tabs, 2);
        sViewsWithIds.put(R.id.categoriesRecyclerView, 3);
    }

    public CoursesTabsBindingImpl(androidx.databinding.d bindingComponent, View root) {
        // Four slots: root at 0 plus three id'd views.
        this(bindingComponent, root, a(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private  CoursesTabsBindingImpl(androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RecyclerView) bindings[3],
                (TextView) bindings[1], (TabLayout) bindings[2]);
        this.rootLayout.setTag(null);
        a(root);

        c();
    }

    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void b() {
        // Only clears the full rebind bit set by the constructor.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
