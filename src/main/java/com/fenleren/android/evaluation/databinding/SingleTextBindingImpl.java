/*
 * Concrete SingleTextBinding whose only view, the title TextView, is also the root. setInfo stores
 * the element, sets its dirty bit and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and writes the element's text into the title, or null when no element is
 * set.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.sorting.SortingElement;

public class SingleTextBindingImpl extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null: with one slot, mapBindings finds the TextView through its binding tag
     * alone.
     */
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        viewIdMap = null;
    }

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, viewIdMap));
    }
    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means info changed; both fall inside
                // the 0x3 mask that executeBindings tests.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public void setInfo(SortingElement Info) {
        this.info = Info;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.fenleren.android.evaluation.BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then zeroed under the lock, so a bit that setInfo sets
            // after this point is kept for the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SortingElement info = this.info;
        String infoText = null;

        // Example: after setInfo alone the flags are 0x1, and 0x1 & 0x3 is 1, so the title is
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                if (info != null) {
                    infoText = info.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoText);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the element is supplied through setInfo.
        return false;
    }
}
