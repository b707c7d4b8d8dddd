/*
 * Binds the avatar settings layout to an AvatarSettingsViewModel. The constructor maps six view
 * slots from the root and calls invalidateAll. After that, setViewModel sets dirty bit 0x2, a
 * change in the currentUser LiveData sets bit 0x1, and invalidateAll sets bit 0x4. Each of these
 * requests a rebind. executeBindings takes and clears the bits under the lock, then reads
 * currentUser, keeps observing it as local field 0, and passes the user to setAvatar on
 * avatarImage. It also points the button's click at the view model's saveAvatar through one
 * AvatarClickListener that is reused.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;
import com.fenleren.android.settings.avatar.AvatarSettingsViewModel;

public class AvatarBinding2 extends AvatarBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the id'd views slots 3 to 5. The constructor reads slots 0, 1 and 2 as the root
     * ConstraintLayout, avatarImage and button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.textView51, 4);
        sViewsWithIds.put(R.id.avatarRecyclerView, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private AvatarClickListener clickListener;

    public AvatarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array and covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AvatarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed LiveData, currentUser, which is
        // registered as id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags left on the bound views after mapping; setRootTag then tags the root
        // with this binding.
        this.button.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets every dirty bit that matters, so the first pass applies all bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0x4 falls inside both masks used in
                // executeBindings (0x7 and 0x6), so it alone forces every branch to run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AvatarSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 13 is the id this binding reports for the viewModel property.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the currentUser LiveData, is ever registered; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onAvatarChanged((androidx.lifecycle.MutableLiveData<com.fenleren.android.summary.error.User>) object, fieldId);
        }
        return false;
    }
    private boolean onAvatarChanged(androidx.lifecycle.MutableLiveData<com.fenleren.android.summary.error.User> AvatarSettingsViewModelCurrentUser, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the user dirty; returning true tells the
        // caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the bits and zeroing them in one locked step means a change that arrives
            // during this pass sets fresh bits and leads to another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.fenleren.android.summary.error.User> avatarSettingsViewModelCurrentUser = null;
        com.fenleren.android.summary.error.User avatarSettingsViewModelCurrentUserGet = null;
        AvatarClickListener avatarSettingsViewModelSaveAvatarAndroidxDatabindingViewDataBinding = null;
        com.fenleren.android.settings.avatar.AvatarSettingsViewModel viewModel = this.viewModel;

        // Mask 0x7 matches a user change, a new view model or full invalidation. For example,
        // after setViewModel the flags are 0x2, 0x2 & 0x7 is nonzero, and the user is read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentUser
                    avatarSettingsViewModelCurrentUser = viewModel.getCurrentUser();
                }
                // Runs even when the LiveData is null, so a replaced or cleared view model stops
                // the old LiveData from being observed.
                updateLiveDataRegistration(0, avatarSettingsViewModelCurrentUser);


                if (avatarSettingsViewModelCurrentUser != null) {
                    // read viewModel.currentUser.get()
                    avatarSettingsViewModelCurrentUserGet = avatarSettingsViewModelCurrentUser.getValue();
                }
        }
        // A user change alone (0x1 & 0x6 == 0) skips rewiring the click listener; only a new view
        // model or full invalidation reaches here.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read (viewModel)::saveAvatar
                    avatarSettingsViewModelSaveAvatarAndroidxDatabindingViewDataBinding = (((clickListener == null) ? (clickListener = new AvatarClickListener()) : clickListener).setViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.button.setOnClickListener(avatarSettingsViewModelSaveAvatarAndroidxDatabindingViewDataBinding);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the view model, its LiveData or the LiveData's value is missing.
            com.fenleren.android.common.presentation.ViewExtensionsKt.setAvatar(this.avatarImage, avatarSettingsViewModelCurrentUserGet);
        }
    }
    /**
     * Holds the view model and forwards each click's view to its saveAvatar.
     */
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private com.fenleren.android.settings.avatar.AvatarSettingsViewModel value;
        public AvatarClickListener setViewModel(com.fenleren.android.settings.avatar.AvatarSettingsViewModel value) {
            this.value = value;
            // Returns null for a null view model so the caller installs no listener at all.
            return ((value) == (null)) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.saveAvatar(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentUser
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((AvatarSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
