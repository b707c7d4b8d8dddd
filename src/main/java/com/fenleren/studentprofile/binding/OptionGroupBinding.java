/*
 * Maps an options layout onto LinearOptionsBinding's fields and binds no data. It has no variables
 * and no observed fields, and executeBindings only clears the dirty flags. Four slots are mapped:
 * slots 1 to 3 come from view ids, and slot 0 is the body layout, whose tag the constructor
 * clears.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.R;

public class OptionGroupBinding extends LinearOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.options_header, 1);
        sViewsWithIds.put(R.id.options_label, 2);
        sViewsWithIds.put(R.id.select_group, 3);
    }

    private long mDirtyFlags = -1;

    public OptionGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OptionGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields are filled by position: slot 3 (select_group) becomes headerLayout, slot 0
        // becomes bodyLayout, slot 2 (options_label) becomes optionsGroup and slot 1
        // (options_header) becomes label.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (RadioGroup) bindings[2]
                , (TextView) bindings[1]
        );
        this.bodyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit stands for a full rebind. Once executeBindings clears it,
            // hasPendingBindings returns false.
            mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports the variable as unknown.
        return false;
    }
}
