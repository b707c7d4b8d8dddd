/*
 * Binds a change-password screen to a ChangePasswordViewModel by watching six LiveData fields of
 * the view model and giving each one a dirty bit. When one of them changes, the next rebind pushes
 * only the affected values into the views. setViewModel and invalidateAll set flags and request a
 * rebind. onFieldChange routes each LiveData notification to a handler that sets one bit.
 * executeBindings copies and clears the flags under the lock, reads the view model, re-registers
 * observers and updates the views. Three InverseBindingListeners write edited text back into the
 * view model's MutableLiveData, and a reused ClickListener forwards submit clicks to the view
 * model.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;
import com.fenleren.android.common.presentation.RecyclerviewBindingAdaptersKt;

/**
 * The superclass receives the views from the private constructor and holds the mViewModel variable
 * that this class reads and writes.
 */
public class PasswordBinding extends PasswordSettingsBinding  {

    /**
     * Null means mapBindings has no included layouts to resolve into nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no binding expressions, each with its slot in the bindings
     * array; the constructor reads slots 9, 10 and 11 as the back button, a TextView and the
     * ScrollView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.backButton, 9);
        sViewsWithIds.put(R.id.textView44, 10);
        sViewsWithIds.put(R.id.scrollView2, 11);
    }
    // OnClickListener
    @Nullable
    private com.fenleren.android.databinding.PasswordBinding.ClickListener mViewModelOnUpdatePasswordClickAndroidOnClick2;
    // One bit per observed LiveData (0x1-0x20), the view model (0x40) and the initial bind (0x80)
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view tree into a 12-slot array, indexes 0 to 11, which the
     * private constructor then unpacks into typed views.
     */
    public PasswordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 is the local field count, one slot per observed LiveData, matching ids 0 to 5 in
     * onFieldChange and updateLiveDataRegistration; each cast assumes the layout places that view
     * type at that index, or construction fails with ClassCastException.
     */
    private PasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the layout tags that mapBindings used to find these bound views; slots 9 to 11
        // carry no expressions and are left untouched.
        this.submitButton.setTag(null);
        this.newPasswordInput.setTag(null);
        this.newPasswordLayout.setTag(null);
        this.formContainer.setTag(null);
        this.progressBar.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.confirmPasswordLayout.setTag(null);
        this.currentPasswordInput.setTag(null);
        this.currentPasswordLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled and the text watchers attached
        // even before any view model is set.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 alone rather than OR-ing it in; every mask tested in
     * executeBindings (0xc0, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0, 0x80) contains 0x80, so this one
     * bit forces every branch, including the one-time watcher setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True from the moment any bit is set until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 appears in every view-model mask, so the next pass re-reads all six LiveData from
     * the new view model and re-registers them; with null every read stays null, safeUnbox turns
     * the enabled value into false and the click listener becomes null.
     */
    @Override
    public void setViewModel(@Nullable com.fenleren.android.settings.password.ChangePasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 old password, 1 enabled, 2
     * validation, 3 state, 4 new password, 5 confirm password; a true result tells ViewDataBinding
     * to schedule a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOldPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelValidation((androidx.lifecycle.LiveData<com.fenleren.android.settings.password.ChangePasswordFormValidation>) object, fieldId);
            case 3 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.fenleren.android.settings.password.PasswordViewState>) object, fieldId);
            case 4 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0 and sets exactly one dirty bit for its slot; any other
     * fieldId returns false and changes nothing.
     */
    private boolean onChangeViewModelOldPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOldPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the submit button's enabled state.
     */
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes all three error messages at once, because they come from one validation
     * value.
     */
    private boolean onChangeViewModelValidation(androidx.lifecycle.LiveData<com.fenleren.android.settings.password.ChangePasswordFormValidation> ViewModelValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the progress bar.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.fenleren.android.settings.password.PasswordViewState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change that arrives during the pass sets a
     * fresh bit for the next pass; then only groups whose mask meets a set bit run. Example: if
     * only the new-password LiveData emitted, dirtyFlags is 0x10, only 0xd0 matches (0x10 & 0xc1
     * is 0), and only confirmPasswordInput's text is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.fenleren.android.settings.password.ChangePasswordFormValidation> viewModelValidation = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = null;
        java.lang.String viewModelOldPasswordGetValue = null;
        java.lang.String viewModelConfirmPasswordGetValue = null;
        com.fenleren.android.common.ResourceMessage viewModelValidationConfirmPasswordError = null;
        com.fenleren.android.common.ResourceMessage viewModelValidationOldPasswordError = null;
        com.fenleren.android.common.ResourceMessage viewModelValidationNewPasswordError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
        // Reads the field once, so every group in this pass works from the same view model
        // reference.
        com.fenleren.android.settings.password.ChangePasswordViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        boolean viewModelEnabledGetValueViewDataBindingSafeUnbox = false;
        java.lang.String viewModelNewPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
        androidx.lifecycle.LiveData<com.fenleren.android.settings.password.PasswordViewState> viewModelState = null;
        com.fenleren.android.settings.password.PasswordViewState viewModelStateGet = null;
        com.fenleren.android.settings.password.ChangePasswordFormValidation viewModelValidationGet = null;

        boolean viewModelStateGetEqualsValueIdleViewModel = false;
        com.fenleren.android.databinding.PasswordBinding.ClickListener viewModelOnUpdatePasswordClickAndroidOnClick2 = null;

        // Read phase; all reads are skipped when no bit in the low byte is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // The click listener sits inside this group because its mask 0xc0 is contained in
            // 0xc1; a text change alone (0x1) never rebuilds it.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.oldPassword
                        viewModelOldPassword = viewModel.getPresentPassword();
                    }
                    // Re-registering on each evaluated pass moves the observer for slot 0 onto the
                    // current view model's LiveData, or drops it when that is null.
                    updateLiveDataRegistration(0, viewModelOldPassword);


                    if (viewModelOldPassword != null) {
                        // read viewModel.oldPassword.getValue()
                        viewModelOldPasswordGetValue = viewModelOldPassword.getValue();
                    }
                if ((dirtyFlags & 0xc0L) != 0) {

                        // One ClickListener is created lazily and is only retargeted at the
                        // current view model after that.
                        if (viewModel != null) {
                            // read viewModel::onUpdatePasswordClick
                            viewModelOnUpdatePasswordClickAndroidOnClick2 = (((mViewModelOnUpdatePasswordClickAndroidOnClick2 == null) ? (mViewModelOnUpdatePasswordClickAndroidOnClick2 = new com.fenleren.android.databinding.PasswordBinding.ClickListener()) : mViewModelOnUpdatePasswordClickAndroidOnClick2).setValue(viewModel));
                        }
                }
            }
            // Any null along the chain (view model, LiveData or value) unboxes to false, so the
            // button stays disabled until the LiveData holds true.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.isInputCorrect();
                    }
                    updateLiveDataRegistration(1, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }
                // read ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
                viewModelEnabledGetValueViewDataBindingSafeUnbox = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
            }
            // A null validation value leaves all three errors null, and those nulls are passed on
            // to setErrorMessage.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.validation
                        viewModelValidation = viewModel.getFormValidation();
                    }
                    updateLiveDataRegistration(2, viewModelValidation);


                    if (viewModelValidation != null) {
                        // read viewModel.validation.getValue()
                        viewModelValidationGet = viewModelValidation.getValue();
                    }


                    if (viewModelValidationGet != null) {
                        // read viewModel.validation.getValue().oldPasswordError
                        viewModelValidationOldPasswordError = viewModelValidationGet.getPresentPasswordError();
                        // read viewModel.validation.getValue().confirmPasswordError
                        viewModelValidationConfirmPasswordError = viewModelValidationGet.getNewPasswordConfirmedError();
                        // read viewModel.validation.getValue().newPasswordError
                        viewModelValidationNewPasswordError = viewModelValidationGet.getNewPasswordError();
                    }
            }
            // Only the identity check against the Idle singleton reaches the views, so both a
            // non-Idle state and a null state give false.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getViewState();
                }
                updateLiveDataRegistration(3, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGet = viewModelState.getValue();
                }


                    // read viewModel.state.getValue() == com.fenleren.android.settings.password.Idle.INSTANCE
                    viewModelStateGetEqualsValueIdleViewModel = (viewModelStateGet == com.fenleren.android.settings.password.Idle.INSTANCE);
            }
            // Slot 4 follows getNewPassword.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
                    updateLiveDataRegistration(4, viewModelNewPassword);


                    if (viewModelNewPassword != null) {
                        // read viewModel.newPassword.getValue()
                        viewModelNewPasswordGetValue = viewModelNewPassword.getValue();
                    }
            }
            // Slot 5 follows getNewPasswordConfirmed.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.getNewPasswordConfirmed();
                    }
                    updateLiveDataRegistration(5, viewModelConfirmPassword);


                    if (viewModelConfirmPassword != null) {
                        // read viewModel.confirmPassword.getValue()
                        viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                    }
            }
        }
        // Write phase: each update repeats its group's mask, so a view is touched only when its
        // source was read in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.submitButton.setEnabled(viewModelEnabledGetValueViewDataBindingSafeUnbox);
        }
        // Installs, replaces or, when null, removes the submit listener.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.submitButton.setOnClickListener(viewModelOnUpdatePasswordClickAndroidOnClick2);
        }
        // TextViewBindingAdapter.setText skips the write when the text already matches, so echoing
        // a value the user just typed leaves the field and cursor alone.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordInput, viewModelOldPasswordGetValue);
        }
        // Runs only on a pass that carries the initial bit 0x80; each input gets only an
        // after-change InverseBindingListener, which writes edits back to the view model.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPasswordCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordCallback);
        }
        // The three layouts receive the present-password, new-password and confirmed-password
        // errors, in that order.
        if ((dirtyFlags & 0xc4L) != 0) {

            RecyclerviewBindingAdaptersKt.setErrorMessage(this.newPasswordLayout, viewModelValidationOldPasswordError);
            RecyclerviewBindingAdaptersKt.setErrorMessage(this.confirmPasswordLayout, viewModelValidationNewPasswordError);
            RecyclerviewBindingAdaptersKt.setErrorMessage(this.currentPasswordLayout, viewModelValidationConfirmPasswordError);
        }
        // setGone receives true only while the state is Idle.
        if ((dirtyFlags & 0xc8L) != 0) {

            RecyclerviewBindingAdaptersKt.setGone(this.progressBar, viewModelStateGetEqualsValueIdleViewModel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelNewPasswordGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPasswordInput, viewModelConfirmPasswordGetValue);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; setValue assigns it before the listener
         * reaches the button.
         */
        private com.fenleren.android.settings.password.ChangePasswordViewModel value;
        /**
         * Returns null for a null view model, so the binding then installs no listener at all
         * instead of one whose onClick would dereference null.
         */
        public ClickListener setValue(com.fenleren.android.settings.password.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view straight to the view model's submit handler.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onUpdatePasswordClick(view);
        }
    }
    // callback impls
    private androidx.databinding.InverseBindingListener oldPasswordCallback = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit of newPasswordInput; the text is stored only when both the view
        // model and its LiveData exist, otherwise the edit is dropped.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.oldPassword
            java.lang.String viewModelOldPasswordValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPasswordInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenleren.android.settings.password.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.oldPassword != null
            boolean viewModelOldPasswordJavaLangObjectNull = false;
            // viewModel.oldPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldPassword = viewModel.getPresentPassword();

                viewModelOldPasswordJavaLangObjectNull = (viewModelOldPassword) != (null);
                if (viewModelOldPasswordJavaLangObjectNull) {




                    // setValue notifies slot 0's observer, which sets bit 0x1; the rebind that
                    // follows writes the same text back, and setText's equality check turns that
                    // into no change.
                    viewModelOldPassword.setValue(((java.lang.String) (viewModelOldPasswordValue)));
                }
            }
        }
    };
    /**
     * Same pattern for confirmPasswordInput, storing into getNewPassword's LiveData and so
     * dirtying bit 0x10.
     */
    private androidx.databinding.InverseBindingListener newPasswordCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.newPassword
            java.lang.String viewModelNewPasswordValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenleren.android.settings.password.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            // viewModel.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelNewPassword.setValue(((java.lang.String) (viewModelNewPasswordValue)));
                }
            }
        }
    };
    /**
     * Same pattern for currentPasswordInput, storing into getNewPasswordConfirmed's LiveData and
     * so dirtying bit 0x20.
     */
    private androidx.databinding.InverseBindingListener confirmPasswordCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.confirmPassword
            java.lang.String viewModelConfirmPasswordValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(currentPasswordInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenleren.android.settings.password.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // viewModel.confirmPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.getNewPasswordConfirmed();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.setValue(((java.lang.String) (viewModelConfirmPasswordValue)));
                }
            }
        }
    };

    /**
     * Accepts only BR.viewModel and returns true for it; any other id returns false and leaves
     * state unchanged, and a value of the wrong type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((com.fenleren.android.settings.password.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
