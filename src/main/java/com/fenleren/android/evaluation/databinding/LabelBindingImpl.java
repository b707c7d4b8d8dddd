/*
 * Shows an OrderedElement's text in a TextView. setItem stores the element, sets dirty bit 1 and
 * requests a rebind, while invalidateAll sets bit 2 for a full refresh. executeBindings takes and
 * clears the flags and, if either bit is set, writes the element's text to the label.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenleren.android.evaluation.EvaluationStates;
import com.fenleren.android.evaluation.ordering.OrderedElement;

public class LabelBindingImpl extends LabelBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the only view is the root in slot 0, which is found by its tag.
     */
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;

    public LabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private LabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; mask 3 in executeBindings covers it together with the
            // item bit 1.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setItem(OrderedElement item) {
        this.item = item;
        synchronized (this) {
            // Setting a bit rather than assigning keeps a pending full rebind from being dropped.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(EvaluationStates.STATE_LOADING);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderedElement item = this.item;
        String label = null;
        // For example, after setItem the flags are 1, and 1 & 3 is non-zero, so the label is read.
        // With a null item the label stays null and the TextView is cleared.
        if ((dirtyFlags & 3) != 0 && item != null) {
            label = item.getText();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.labelView, (CharSequence) label);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is recognised. Other ids return false, so the caller can tell the variable
        // was not taken.
        if (variableId != com.fenleren.android.evaluation.BR.item) return false;
        setItem((OrderedElement) variable);
        return true;
    }
}
