/*
 * Binds a ConfirmationSetup to the confirm dialog. The message and both button labels come from
 * the model's getters, and each button's click is routed to onPositiveClick or onNegativeClick
 * through a reusable listener. Changes are tracked in mDirtyFlags, where bit 0x2 means everything
 * is stale and 0x1 means the view model changed. setViewModel and invalidateAll set a bit and
 * request a rebind, and executeBindings clears the flags under the lock before pushing values to
 * the views.
 */
package com.fenleren.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenleren.android.common.AppResources;
import com.fenleren.android.common.CommonConstants;
import com.fenleren.android.common.ConfirmDialogFragment.ConfirmationSetup;

public class ConfirmDialogFragmentBindingImpl extends ConfirmDialogFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions take slots 4 and 5 of the six-slot bindings
        // array. Slots 0 to 3 hold the root, the message and the two buttons, as the casts below
        // show.
        sViewsWithIds.put(AppResources.id.end_guideline, 4);
        sViewsWithIds.put(AppResources.id.start_guideline, 5);
    }
    // listeners
    private FirstButtonClickListener mViewModelOnPositiveClickAndroidViewViewOnClickListener;
    /**
     * Cached listener instances. Each is created on the first bind with a non-null model and
     * reused afterwards, with only its viewModel replaced.
     */
    private SecondButtonClickListener mViewModelOnNegativeClickAndroidViewViewOnClickListener;

    public ConfirmDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-entry array from the view tree using sViewsWithIds, and the
        // private constructor below casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the bound views once they have been located, tags the root with this
        // binding, and schedules the first bind through invalidateAll.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.contentLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so a pending 0x1 bit is replaced by 0x2;
            // executeBindings treats both alike because it tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has consumed the flags. The lock keeps this read
            // consistent with writers on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ConfirmationSetup ViewModel) {
        // The model is stored before the flag is set, so the rebind requested below reads the new
        // value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CommonConstants.DEFAULT_CAPACITY);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset together under the lock. A setViewModel that arrives
            // while the views are being updated therefore sets a fresh bit and schedules another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelPositiveButtonLabel = null;
        java.lang.String viewModelNegativeButtonLabel = null;
        java.lang.String viewModelMessage = null;
        // The model is read once into a local, so a single pass uses one model even if mViewModel
        // is replaced meanwhile.
        com.fenleren.android.common.ConfirmDialogFragment.ConfirmationSetup viewModel = mViewModel;
        FirstButtonClickListener viewModelOnPositiveClickAndroidViewViewOnClickListener = null;
        SecondButtonClickListener viewModelOnNegativeClickAndroidViewViewOnClickListener = null;

        // Trace: after construction dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so this block
        // runs. With no model yet, the texts and listeners stay null. A later setViewModel sets
        // 0x1, and the same path reads the model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.positiveButtonLabel
                    viewModelPositiveButtonLabel = viewModel.getPositiveButtonLabel();
                    // read viewModel.negativeButtonLabel
                    viewModelNegativeButtonLabel = viewModel.getNegativeButtonLabel();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel::onPositiveClick
                    viewModelOnPositiveClickAndroidViewViewOnClickListener = (mViewModelOnPositiveClickAndroidViewViewOnClickListener == null) ? (mViewModelOnPositiveClickAndroidViewViewOnClickListener = new FirstButtonClickListener()) : mViewModelOnPositiveClickAndroidViewViewOnClickListener;
                    // setValue returns the listener itself for a non-null model and null
                    // otherwise, so a button never holds a listener whose model is null.
                    viewModelOnPositiveClickAndroidViewViewOnClickListener = viewModelOnPositiveClickAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onNegativeClick
                    viewModelOnNegativeClickAndroidViewViewOnClickListener = (mViewModelOnNegativeClickAndroidViewViewOnClickListener == null) ? (mViewModelOnNegativeClickAndroidViewViewOnClickListener = new SecondButtonClickListener()) : mViewModelOnNegativeClickAndroidViewViewOnClickListener;
                    viewModelOnNegativeClickAndroidViewViewOnClickListener = viewModelOnNegativeClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no model this passes null listeners and null texts, so labels and click
            // handlers from an earlier model are replaced.
            this.firstButton.setOnClickListener(viewModelOnPositiveClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.firstButton, viewModelPositiveButtonLabel);
            this.secondButton.setOnClickListener(viewModelOnNegativeClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.secondButton, viewModelNegativeButtonLabel);
            TextViewBindingAdapter.setText(this.messageView, viewModelMessage);
        }
    }
    // Listener Stub Implementations
    public static class FirstButtonClickListener implements android.view.View.OnClickListener{
        private ConfirmationSetup viewModel;
        /**
         * Reassigned on every bind, so onClick forwards the clicked view to the current model.
         */
        public FirstButtonClickListener setValue(ConfirmationSetup value) {
            this.viewModel = value;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onPositiveClick(arg0);
        }
    }
    public static class SecondButtonClickListener implements android.view.View.OnClickListener{
        private ConfirmationSetup viewModel;
        public SecondButtonClickListener setValue(ConfirmationSetup value) {
            this.viewModel = value;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onNegativeClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false without setting anything.
        // A value that is not a ConfirmationSetup throws ClassCastException in the cast.
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((ConfirmationSetup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
