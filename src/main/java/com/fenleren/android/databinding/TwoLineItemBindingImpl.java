/*
 * Shows a title and an optional subtitle in a two-line item. setTitle and setSubtitle store the
 * string, set bit 0x2 or 0x1 and request a rebind, and invalidateAll sets 0x4 for a full refresh.
 * executeBindings reads and clears the flags once, updates primaryText for mask 0x6 and updates
 * secondaryText and its visibility for mask 0x5. A title change therefore leaves the subtitle row
 * untouched.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenleren.android.R;

public class TwoLineItemBindingImpl extends TwoLineItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 3 (icon) and 4 (badge). Slots 0 to 2 (root, primaryText, secondaryText) are
     * filled by mapBindings without this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView15, 3);
        sViewsWithIds.put(R.id.notificationIcon, 4);
    }

    public TwoLineItemBindingImpl(final androidx.databinding.DataBindingComponent 
            bindingComponent, View root) {
        // Five slots, matching indices 0 to 4 read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TwoLineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.itemRoot.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 appears in both masks used by executeBindings, so a full refresh writes both
                // the title and the subtitle.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so setters called during the bind set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int secondaryTextVisible = 0;
        // subtitle != null
        boolean secondaryTextJavaLangStringNull = false;
        String subtitle = mSubtitle;
        String title = mTitle;

        if ((dirtyFlags & 0x5L) != 0) {
            // Holds subtitle != null, so it is true when a subtitle is present.
            secondaryTextJavaLangStringNull = (subtitle) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(secondaryTextJavaLangStringNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. For example, setSubtitle(null) yields 8, which
            // hides the row; setSubtitle("x") yields 0.
            secondaryTextVisible = ((secondaryTextJavaLangStringNull) ? (0) : (8));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for a title change (0x2) or a full refresh (0x4).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs for a subtitle change (0x1) or a full refresh (0x4), updating the text and
            // visibility together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, subtitle);
            this.secondaryText.setVisibility(secondaryTextVisible);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): title
        flag 2 (0x4L): null
        flag 3 (0x8L): subtitle != null ? View.VISIBLE : View.GONE
        flag 4 (0x10L): subtitle != null ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts the subtitle and title ids, casting the value to String with null allowed; any
        // other id returns false.
        if (com.fenleren.android.BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (com.fenleren.android.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
