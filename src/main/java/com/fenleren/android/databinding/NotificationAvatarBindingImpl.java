/*
 * Binds the notification avatar layout's views into the base class and keeps the ConstraintLayout
 * root privately, with a refresh cycle that writes no views. mapBindings yields four entries, and
 * the ids fill indexes 1 to 3. A dirty word guarded by the instance lock only records pending
 * work.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;

public class NotificationAvatarBindingImpl extends NotificationAvatarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes= null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags=-1;

    /**
     * Holds the root view from index 0. In this class it is used only to clear its tag, since the
     * base type has no field for it.
     */
    private final ConstraintLayout mboundView0;

    static  {
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.circleView, 1);
        sViewsWithIds.put(R.id.avatarImageView, 2);
        sViewsWithIds.put(R.id.unseenNotifCountTextView, 3);
    }

    public NotificationAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private  NotificationAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the id table above: index 2 is the avatar image, index 1 the circle and index 3
        // the count text.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (View) bindings[1], (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Sets dirty bit 0x1 and schedules the first rebind after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending flag; the layout has no bound values to write.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
