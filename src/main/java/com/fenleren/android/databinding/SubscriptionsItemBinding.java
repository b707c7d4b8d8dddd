/*
 * Binds one subscription row. The title shows the item's offerTitle, and a click on the title
 * reaches onItemClick through a PositionClickListener built once in the constructor. onItemClick
 * calls openSubscription on the handler with the root's context and the current item. Bit 0x1
 * marks the item, 0x2 the handler and 0x4 full invalidation. No mask in executeBindings includes
 * 0x2, so a new handler causes a pass that changes no views and is only used at click time.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.subscription2.Subscription;
import com.fenleren.android.settings.subscriptions.SubscriptionsViewModel;
import com.fenleren.android.ui.listener.PositionClickListener;

public class SubscriptionsItemBinding extends SubscriptionsItemBindingBase implements PositionClickListener.PositionClickCallback{

    public static SubscriptionsItemBinding inflate(android.view.LayoutInflater inflater) {
        // Delegates to the base inflate with the default binding component and casts the result to
        // this subclass.
        return (SubscriptionsItemBinding) SubscriptionsItemBindingBase.inflate(inflater);
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view has an id-based slot; the single slot is the root itself.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final View.OnClickListener clickListener;

    public SubscriptionsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: the root, which is the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SubscriptionsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.title.setTag(null);
        setRootTag(root);
        // Built once after the root is tagged, with this binding as the callback; it is attached
        // to the title on the full-invalidation pass.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks 0x5 and 0x4, so the first pass sets the text and attaches
                // the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable Subscription item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 12 is the id this binding reports for item, and 13 is used for handler below.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable SubscriptionsViewModel handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemOfferTitle = null;
        com.fenleren.android.subscription2.Subscription item = this.item;
        com.fenleren.android.settings.subscriptions.SubscriptionsViewModel handler = this.handler;

        // 0x5 is an item change or full invalidation; a handler change alone (0x2) skips it.
        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.offerTitle
                    itemOfferTitle = item.getOfferTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null item leaves itemOfferTitle null, which is passed to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemOfferTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only full invalidation attaches the listener, because it is one fixed object and
            // never needs rewiring.
            this.title.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        com.fenleren.android.subscription2.Subscription item = this.item;
        com.fenleren.android.settings.subscriptions.SubscriptionsViewModel handler = this.handler;
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        // Clicks are ignored while no handler is set; the item is passed even when null.
        if (handlerJavaLangObjectNull) {
            handler.openSubscription(getRoot().getContext(), item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification can mark this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): handler
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts item and handler; any other id returns false.
        if (com.fenleren.android.BR.item == variableId) {
            setItem((Subscription) variable);
        }
        else if (com.fenleren.android.BR.handler == variableId) {
            setHandler((SubscriptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
