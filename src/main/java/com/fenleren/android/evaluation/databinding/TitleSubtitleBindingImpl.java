/*
 * Concrete TitleSubtitleBinding that writes the item's text into the title view and subtitleText
 * into the subtitle view. setItem and setVariable store the item, raise its dirty bit and request
 * a rebind. executeBindings snapshots the flags and updates only the views whose mask bits are
 * set. All three views come from binding tags, with the container at slot 0.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.sorting.SortingAnswerElement;

public class TitleSubtitleBindingImpl extends TitleSubtitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        viewIdMap = null;
    }

    public TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, viewIdMap));
    }
    private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag bits: 0x1 is the item and 0x4 is rebind everything; 0x2 is the other bit
                // that the subtitle mask tests.
                dirtyFlags = 0x4L;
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
    public void setItem(SortingAnswerElement Item) {
        this.item = Item;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SortingAnswerElement item = this.item;
        String itemText = null;
        java.lang.String subtitleText = this.subtitleText;

        // Example: setItem alone leaves 0x1, which hits the 0x5 mask, so the title updates, but
        // misses 0x6, so the subtitle is left as it was; 0x4 from invalidateAll hits both.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // A null item leaves itemText null, and that null is still passed to the
                    // title.
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; any other id returns false without changing state, and a value
        // of the wrong type would fail the cast.
        if (variableId != com.fenleren.android.evaluation.BR.item) return false;
        setItem((SortingAnswerElement) variable);
        return true;
    }
}
