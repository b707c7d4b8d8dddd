/*
 * Binds an avatar layout to an AccountViewModel. The unread count LiveData drives the badge's text
 * and visibility, and a click on the root layout is forwarded to the view model. Setters and
 * LiveData callbacks only set bits in dirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock, then updates only the views whose bits are set. Bit 0x1 is
 * a count change, 0x2 a new view model and 0x4 a full invalidation.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenleren.android.R;
import com.fenleren.android.account.AccountViewModel;

public class AvatarBindingImpl extends AvatarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;

    // click listener is reused and only rebound to the current view model
    private AvatarClickListener listener;
    /**
     * Starts with every bit set, so work is pending before the first bind. The public constructor
     * then narrows it to 0x4 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar image is found by this id and lands in slot 2 of the bindings array. The
        // badge text view is not listed here, so mapBindings finds it by its binding tag in slot
        // 1.
        sViewsWithIds.put(R.id.avatarImageView, 2);
    }

    /**
     * Runs the private constructor first, which wires the views and tags. Only then does it call
     * invalidateAll, so the first bind sees a fully built object.
     */
    public AvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

        invalidateAll();
    }

    private AvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeText.setTag(null);

        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes executeBindings re-fetch the count LiveData and rebind the click
            // listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onCountChanged(MutableLiveData<Integer> viewModelCount, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change. It sets bit 0x1 so the badge is refreshed
            // without touching the click listener.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOnEntry = 0;
        // Takes and clears the pending bits in one locked step. A change that arrives while views
        // are being updated then sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlagsOnEntry = dirtyFlags;
            dirtyFlags = 0L;
        }

        MutableLiveData<Integer> viewModelCount = null;
        int ageViewVISIBILITY = 0;
        AccountViewModel viewModel = this.viewModel;
        AvatarClickListener viewModel_viewAndroidViewViewOnClickListener = null;
        Integer viewModelCountInteger = null;
        String viewModelCountString = null;
        int viewModelCountInteger3Superscript0 = 0;

        if ((dirtyFlagsOnEntry & 0x7L) != 0) {
            if (viewModel != null) {
                // viewModel.count
                viewModelCount = viewModel.getUnreadCount();
            }
            updateLiveDataRegistration(0, viewModelCount);
            viewModelCountInteger = (viewModelCount != null) ? viewModelCount.getValue() : null;
            // safeUnbox turns a null count into 0, so a missing view model, LiveData or value
            // behaves like a count of zero.
            viewModelCountInteger3Superscript0 = ViewDataBinding.safeUnbox(viewModelCountInteger);
            viewModelCountString = (viewModelCountInteger != null) ? viewModelCountInteger.toString() : (null);
            // Example: a count of 3 gives text "3" and visibility 0 (VISIBLE). A count of 0 gives
            // text "0" and visibility 8 (GONE). A null count gives null text and GONE.
            boolean integerPositive = viewModelCountInteger3Superscript0 > 0;
            if ((dirtyFlagsOnEntry & 0x7L) != 0) {
                if (integerPositive) {
                    dirtyFlagsOnEntry |= 0x10L;
                } else {
                    dirtyFlagsOnEntry |= 0x8L;
                }
            }
            // the badge is only shown for a positive count
            ageViewVISIBILITY = (integerPositive) ? 0
                    : 8;
        }
        // The listener depends only on the view model, so a count change alone (bit 0x1) skips
        // this block.
        if ((dirtyFlagsOnEntry & 0x6L) != 0) {
            if (viewModel != null) {
                viewModel_viewAndroidViewViewOnClickListener = ((this.listener) == null) ? (this.listener = new AvatarClickListener()) : this.listener;
                viewModel_viewAndroidViewViewOnClickListener = viewModel_viewAndroidViewViewOnClickListener.setViewModel(viewModel);
            }
            // With a null view model the local stays null, so the root ends up with no click
            // listener.
            this.rootLayout.setOnClickListener(viewModel_viewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlagsOnEntry & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, viewModelCountString);
            this.badgeText.setVisibility(ageViewVISIBILITY);
        }
    }

    /**
     * Forwards clicks to the view model it was last given. onClick relies on setViewModel having
     * received a non-null model.
     */
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private AccountViewModel viewModel;

        public AvatarClickListener setViewModel(AccountViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets executeBindings install no listener at all,
            // rather than one that would dereference null on click.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onAvatarClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
