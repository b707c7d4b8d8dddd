/*
 * Shows an OrderingAnswerElement's text in the title view and the text field in the value view.
 * The dirty bits are 1 for the item, 2 for the text and 4 for a full rebind. setItem sets bit 1
 * and invalidateAll sets bit 4. executeBindings takes and clears the flags, then updates each view
 * only when its mask matches.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenleren.android.evaluation.EvaluationStates;
import com.fenleren.android.evaluation.ordering.OrderingAnswerElement;

public class SummaryBindingImpl extends SummaryBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because all three views, in slots 0 to 2, are found by their binding tags, which the
     * constructor clears.
     */
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;

    public SummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
    public void setItem(OrderingAnswerElement item) {
        this.item = item;
        synchronized (this) {
            // ORing keeps any pending full-rebind bit 4 alongside the item bit.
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
        OrderingAnswerElement item = this.item;
        String text = this.text;
        String title = null;
        // Mask 5 means the item changed or a full rebind is due. For example, after setItem the
        // flags are 1, so 1 & 5 updates the title, while 1 & 6 is zero and the value view keeps
        // its text. A null item clears the title.
        if ((5 & dirtyFlags) != 0 && item != null) {
            title = item.getText();
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleView, (CharSequence) title);
        }
        // Mask 6 means the text bit or a full rebind; a null text clears the value view.
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.valueView, (CharSequence) text);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is recognised; other ids return false.
        if (variableId != com.fenleren.android.evaluation.BR.item) return false;
        setItem((OrderingAnswerElement) variable);
        return true;
    }
}
