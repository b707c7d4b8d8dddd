/*
 * Resolves the check-box layout's views once and keeps only a pending-rebind flag, since nothing
 * is bound into them. The root, a RelativeLayout kept privately, sits in slot 0 of the array from
 * mapBindings; the ids in sViewsWithIds fill slots 1 to 5. The private constructor hands those
 * slots to CheckBoxWebBinding in the order its parameters are declared.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;

public class CheckBoxWebBindingImpl extends CheckBoxWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Example: checkBox's id maps to 2, so bindings[2] becomes the checkBox field, and the
        // container linear layout takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.checkBoxContainer, 1);
        sViewsWithIds.put(ResourceIds.id.checkBox, 2);
        sViewsWithIds.put(ResourceIds.id.checkBoxWebView, 3);
        sViewsWithIds.put(ResourceIds.id.checkBoxImage, 4);
        sViewsWithIds.put(ResourceIds.id.checkBoxDivider, 5);
    }

    /**
     * The parent class has no field for the root view, so this subclass keeps its own reference.
     */
    @NonNull
    private final RelativeLayout relativeLayout;

    /**
     * All bits set at creation, so a pending pass is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CheckBoxWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CheckBoxWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[2]
                , (View) bindings[5]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (WebView) bindings[3]
        );
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass; executeBindings then just resets the flag.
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
        return true;
    }
}
