/*
 * Concrete binding for the profile layout that only locates its views and exposes them. It has no
 * variables, watches no fields and writes nothing in executeBindings. Its dirty flag only lets a
 * rebind request show as pending until the next pass clears it.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleren.studentprofile.R;

public class ProfileContentBinding extends ProfileBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public ProfileContentBinding(DataBindingComponent obj, View view) {
        this(obj, view, mapBindings(obj, view, 7, includes, viewIdMap));
    }

    static {
        viewIdMap = new SparseIntArray();
        // Every child view is found by id at indices 1 to 6; only the root at index 0 is found by
        // tag, which the constructor clears.
        viewIdMap.put(R.id.subtitle_text, 1);
        viewIdMap.put(R.id.avatar_image, 2);
        viewIdMap.put(R.id.content_layout, 3);
        viewIdMap.put(R.id.recycler_view, 4);
        viewIdMap.put(R.id.title_text, 5);
        viewIdMap.put(R.id.action_button, 6);
    }

    private ProfileContentBinding(DataBindingComponent obj, View view, Object[] objArr) {
        // 0 observed fields, since nothing here is watched.
        super((Object) obj, view, 0, (AppCompatButton) objArr[6], (ImageView) objArr[2], (TextView) objArr[5], (LinearLayout) objArr[3], (RecyclerView) objArr[4], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass: hasPendingBindings turns false and no view is
            // changed.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so every id returns false.
        return false;
    }
}
