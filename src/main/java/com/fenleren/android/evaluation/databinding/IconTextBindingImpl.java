/*
 * Binds an EvaluationItem's text into a text view, using a bit mask to know when the text must be
 * rewritten. setItem stores the item, sets bit 0 and schedules a pass, and invalidateAll sets bit
 * 1. executeBindings takes and clears the mask under the lock, then sets the text whenever either
 * bit was set. The icon image is resolved by id but receives no data.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenleren.android.evaluation.BR;
import com.fenleren.android.evaluation.EvaluationItem;
import com.fenleren.android.evaluation.ResourceIds;

public class IconTextBindingImpl extends IconTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon needs an id entry; the text view at slot 1 is placed by mapBindings
        // through the tag the layout gives bound views, which the constructor then clears.
        sViewsWithIds.put(ResourceIds.id.iconImage, 2);
    }

    @NonNull
    private final FrameLayout frameLayout;

    /**
     * Every bit is set at creation, so hasPendingBindings is true at once; the constructor's
     * invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public IconTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.textView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1, so a full refresh rewrites the text even if setItem was never called: 2
            // & 3 = 2, which is non-zero.
            mDirtyFlags = 2;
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
    public void setItem(@Nullable EvaluationItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0 is or-ed in so that a pending full refresh in bit 1 is kept.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and zeroed in one locked step, so a setItem arriving during the
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the text below comes from one consistent item; a null item
        // passes null text to the adapter.
        EvaluationItem item = mItem;

        // bit 0: item changed, bit 1: full invalidation
        String stringFlag = (dirtyFlags & 3) != 0 ? (item!=null?item.getText():null) : null;
        if ((dirtyFlags & 3) != 0)
            TextViewBindingAdapter.setText(this.textView, stringFlag);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item variable is accepted; any other id returns false so the caller knows it
        // was not handled.
        if (variableId != BR.item) return false;
        setItem((EvaluationItem) variable);
        return true;
    }
}
