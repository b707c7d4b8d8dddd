/*
 * Maps a button-row layout onto DialogFooterBinding's fields and binds no data. It has no
 * variables and no observed fields, so each rebind only clears the dirty flags. The constructor
 * maps six slots, passes five of them to the superclass by array index and keeps the root
 * constraint layout.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.R;

public class ModalButtonsBinding extends DialogFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is not listed here; it holds the root layout, whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.step_selector_layout, 1);
        sViewsWithIds.put(R.id.prevButton, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
        sViewsWithIds.put(R.id.confirmButton, 4);
        sViewsWithIds.put(R.id.curriclumSelectBottomSeparator, 5);
    }
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public ModalButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ModalButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots by position, not by id name: slot 1 becomes backButton,
        // slot 5 confirmButton, slots 3 and 2 the title and subtitle texts, and slot 4
        // cancelButton.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (AppCompatButton) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (AppCompatButton) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists, and it stands for a full rebind. Once executeBindings
            // clears it, hasPendingBindings returns false.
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
