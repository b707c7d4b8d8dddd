/*
 * Binds an email-change screen to an UpdateEmailViewModel. Eight LiveData values of the view model
 * are observed, and each change sets one bit in mDirtyFlags. executeBindings later reads and
 * clears those bits and refreshes only the views whose inputs changed. Text typed into the two
 * edit fields flows back through inverse listeners into the view model's confirmEmail and
 * newEmail, and the resend and submit buttons forward clicks to the view model through reused
 * listener objects. setViewModel and invalidateAll set high bits that force every value to be read
 * again, so a view model must be set before the views show data or react to clicks.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenleren.android.BR;
import com.fenleren.android.R;
import com.fenleren.android.common.ResourceMessage;
import com.fenleren.android.common.presentation.ViewExtensionsKt;
import com.fenleren.android.settings.email.ModifyEmailValidation;
import com.fenleren.android.settings.email.UpdateEmailViewModel;

/**
 * Bit layout of mDirtyFlags: 0x1 needsConfirmation, 0x2 currentEmail, 0x4 the updating flag, 0x8
 * confirmEmail, 0x10 sent, 0x20 newEmail, 0x40 canSubmit, 0x80 validation, 0x100 the view model
 * itself and 0x200 a full invalidation. Each field's bit equals 1 shifted left by the slot number
 * it is given in updateLiveDataRegistration.
 */
public class EmailSettingsBinding extends EmailBindingBase  {

    /**
     * No included layouts are handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to slots 10 to 15 of the bindings array,
     * so the constructor can read those views by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final AppCompatButton resendButton;
    // listeners
    private EmailSettingsBinding.ResendLinkClickListener mResendLinkListener;
    private EmailSettingsBinding.SubmitClickListener mSubmitListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailInverseBindingListener = new InverseBindingListener() {
        // Runs when the text of emailEditText changes and copies it into viewModel.confirmEmail.
        // With no view model, or a null confirmEmail, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmEmail.value
            //         is viewModel.confirmEmail.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEditText);
            // viewModel
            UpdateEmailViewModel viewModel = EmailSettingsBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> confirmEmail = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                confirmEmail = viewModel.getConfirmEmail();

                boolean confirmEmailJavaLangObjectNull = false;

                confirmEmailJavaLangObjectNull = (confirmEmail) != (null);
                if (confirmEmailJavaLangObjectNull) {
                    confirmEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener newEmailInverseBindingListener = new InverseBindingListener() {
        // Reads passwordEditText and writes its text into viewModel.newEmail, the same value
        // executeBindings writes back into passwordEditText. Nulls are skipped as in the listener
        // above.
        @Override
        public void onChange() {
            // Inverse of viewModel.newEmail.value
            //         is viewModel.newEmail.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
            // viewModel.newEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> newEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            UpdateEmailViewModel viewModel = EmailSettingsBinding.this.viewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                newEmail = viewModel.getNewEmail();

                boolean newEmailJavaLangObjectNull = false;

                newEmailJavaLangObjectNull = (newEmail) != (null);
                if (newEmailJavaLangObjectNull) {
                    newEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x200.
     * Every read and write holds the lock on this, so that flag updates and the read-and-clear in
     * executeBindings cannot interleave.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.linearLayout9, 10);
        sViewsWithIds.put(R.id.backButton, 11);
        sViewsWithIds.put(R.id.textView47, 12);
        sViewsWithIds.put(R.id.textView49, 13);
        sViewsWithIds.put(R.id.textView45, 14);
        sViewsWithIds.put(R.id.textView50, 15);
    }

    /**
     * Takes the 16-slot view array built by mapBindings. Slot 0 is the root ScrollView and slot 3
     * the resend button; the other slots go to EmailBindingBase by position, so the indexes must
     * match the layout's view order. The 8 passed up is the number of LiveData slots handled by
     * onFieldChange.
     */
    private EmailSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.ProgressBar) bindings[9]
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
        );
        // Clears the tag each bound view carried for lookup, now that mapBindings has resolved it.
        this.emailEditText.setTag(null);
        this.emailInputLayout.setTag(null);
        this.titleTextView.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.resendButton = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.resendButton.setTag(null);
        this.submitButton.setTag(null);
        this.passwordEditText.setTag(null);
        this.passwordInputLayout.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Schedules the first full bind. Without it no view would be filled and the text watchers
        // in the 0x200 branch would never be attached.
        invalidateAll();
    }

    public EmailSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the 16 views under root, then delegates to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: 0x200 alone matches every mask in executeBindings,
            // so every view refreshes and any pending field bits are covered.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a single field bit left by a LiveData
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UpdateEmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Setting 0x100 makes the next executeBindings fetch every LiveData from the new model
            // again. It re-registers the observers, which drops those on the old model, and
            // re-points both click listeners.
            mDirtyFlags |= 0x100L;
        }
        // id of the viewModel binding variable
        notifyPropertyChanged(13);
        // Only schedules the rebind; views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so the
        // case numbers must match those slots. Returning true tells the base class to schedule a
        // rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNeedsConfirmation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelConfirmEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelNewEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCanSubmit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelValidation((androidx.lifecycle.LiveData<com.fenleren.android.settings.email.ModifyEmailValidation>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNeedsConfirmation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNeedsConfirmation, int fieldId) {
        // Only BR._all, the id reported for a LiveData change, marks the field dirty. Any other
        // field id is ignored and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1, bit 0x2, which feeds titleTextView.
     */
    private boolean onChangeViewModelCurrentEmail(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 observes getUpdating(), which controls progressBar.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, feeds emailEditText.
     */
    private boolean onChangeViewModelConfirmEmail(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, drives the resend button's text and enabled state.
     */
    private boolean onChangeViewModelSent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewEmail(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, enables submitButton.
     */
    private boolean onChangeViewModelCanSubmit(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanSubmit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, carries both input error messages.
     */
    private boolean onChangeViewModelValidation(androidx.lifecycle.LiveData<com.fenleren.android.settings.email.ModifyEmailValidation> viewModelValidation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model.
        UpdateEmailViewModel viewModel = this.viewModel;
        boolean viewModelNeedsConfirmation;
        java.lang.String viewModelCurrentEmail;
        boolean viewModelIsLoading;
        java.lang.String viewModelConfirmEmail;
        EmailSettingsBinding.ResendLinkClickListener viewModelResendLinkListener;
        java.lang.String resendButtonText;
        boolean resendEnabled;
        ResourceMessage viewModelValidationNewEmailError;
        ResourceMessage viewModelValidationNewEmailConfirmedError;
        java.lang.String viewModelNewEmail;
        boolean viewModelCanSubmit;
        EmailSettingsBinding.SubmitClickListener viewModelSubmitListener;

        // 0x3ff covers every field bit plus 0x100 and 0x200. When none of them is set, every local
        // keeps its default and no view is touched below, because each view update checks a subset
        // of these bits.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask pairs one field bit with 0x300. For example, a needsConfirmation change
            // leaves flags 0x1, and 0x1 & 0x301 is non-zero, so this branch runs. A new view model
            // (0x100) or a full invalidation (0x200) passes every such check.
            if ((dirtyFlags & 0x301L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> needsConfirmation;
                if (viewModel != null) {
                    needsConfirmation = viewModel.getNeedsConfirmation();
                } else {
                    needsConfirmation = null;
                }
                // Registers slot 0 on the current LiveData. Passing null removes the observer, so
                // a null view model stops updates.
                updateLiveDataRegistration(0, needsConfirmation);
                // safeUnbox turns a missing value into false, so contentLayout stays hidden until
                // needsConfirmation holds true.
                viewModelNeedsConfirmation = ViewDataBinding.safeUnbox(needsConfirmation != null ? needsConfirmation.getValue() : null);
            } else {
                viewModelNeedsConfirmation = false;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> currentEmail;
                if (viewModel != null) {
                    currentEmail = viewModel.getCurrentEmail();
                } else {
                    currentEmail = null;
                }
                updateLiveDataRegistration(1, currentEmail);
                if (currentEmail != null) {
                    viewModelCurrentEmail = currentEmail.getValue();
                } else {
                    viewModelCurrentEmail = null;
                }
            } else {
                viewModelCurrentEmail = null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> isLoading;
                if (viewModel != null) {
                    isLoading = viewModel.getUpdating();
                } else {
                    isLoading = null;
                }
                updateLiveDataRegistration(2, isLoading);
                viewModelIsLoading = ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null);
            } else {
                viewModelIsLoading = false;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> confirmEmail;
                if (viewModel != null) {
                    confirmEmail = viewModel.getConfirmEmail();
                } else {
                    confirmEmail = null;
                }
                updateLiveDataRegistration(3, confirmEmail);
                if (confirmEmail != null) {
                    viewModelConfirmEmail = confirmEmail.getValue();
                } else {
                    viewModelConfirmEmail = null;
                }
            } else {
                viewModelConfirmEmail = null;
            }
            // Listeners depend only on the view model, so they are rebuilt only on bit 0x100 or
            // 0x200. With no view model both stay null and click handling is cleared below.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                EmailSettingsBinding.ResendLinkClickListener resendLinkListener = this.mResendLinkListener;
                if (resendLinkListener == null) {
                    resendLinkListener = new EmailSettingsBinding.ResendLinkClickListener();
                    this.mResendLinkListener = resendLinkListener;
                }
                // setValue returns this same listener object, so the button keeps one instance
                // whose target model is swapped.
                viewModelResendLinkListener = resendLinkListener.setValue(viewModel);
                EmailSettingsBinding.SubmitClickListener submitListener = this.mSubmitListener;
                if (submitListener == null) {
                    submitListener = new EmailSettingsBinding.SubmitClickListener();
                    this.mSubmitListener = submitListener;
                }
                viewModelSubmitListener = submitListener.setValue(viewModel);
            } else {
                viewModelResendLinkListener = null;
                viewModelSubmitListener = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> sent;
                if (viewModel != null) {
                    sent = viewModel.getSent();
                } else {
                    sent = null;
                }
                updateLiveDataRegistration(4, sent);
                // Worked case: sent true picks the resend-confirmation string and disables the
                // button. Sent false or missing picks the resend-link string and enables it.
                boolean viewModelSent = ViewDataBinding.safeUnbox(sent != null ? sent.getValue() : null);
                if ((dirtyFlags & 0x310L) != 0) {
                    // the button text depends on which string resource is selected
                    dirtyFlags |= viewModelSent ? 0x800L : 0x400L;
                }
                resendButtonText = resendButton.getResources()
                        .getString(viewModelSent ? R.string.account_email_gem_section_resend_confirmation
                        : R.string.account_email_gem_section_resend_link);
                resendEnabled = ViewDataBinding.safeUnbox(!viewModelSent);
            } else {
                resendEnabled = false;
                resendButtonText = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> newEmail;
                if (viewModel != null) {
                    newEmail = viewModel.getNewEmail();
                } else {
                    newEmail = null;
                }
                updateLiveDataRegistration(5, newEmail);
                if (newEmail != null) {
                    viewModelNewEmail = newEmail.getValue();
                } else {
                    viewModelNewEmail = null;
                }
            } else {
                viewModelNewEmail = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> canSubmit;
                if (viewModel != null) {
                    canSubmit = viewModel.getCanSubmit();
                } else {
                    canSubmit = null;
                }
                updateLiveDataRegistration(6, canSubmit);
                viewModelCanSubmit = ViewDataBinding.safeUnbox(canSubmit != null ? canSubmit.getValue() : null);
            } else {
                viewModelCanSubmit = false;
            }
            // Both error messages come from one ModifyEmailValidation value. When that value is
            // missing, both errors are cleared.
            if ((dirtyFlags & 0x380L) != 0) {
                androidx.lifecycle.LiveData<ModifyEmailValidation> validation;
                if (viewModel != null) {
                    validation = viewModel.getValidation();
                } else {
                    validation = null;
                }
                updateLiveDataRegistration(7, validation);
                ModifyEmailValidation viewModelValidation;
                if (validation != null) {
                    viewModelValidation = validation.getValue();
                } else {
                    viewModelValidation = null;
                }
                if (viewModelValidation != null) {
                    viewModelValidationNewEmailError = viewModelValidation.getNewEmailError();
                    viewModelValidationNewEmailConfirmedError = viewModelValidation.getNewEmailConfirmedError();
                } else {
                    viewModelValidationNewEmailConfirmedError = null;
                    viewModelValidationNewEmailError = null;
                }
            } else {
                viewModelValidationNewEmailConfirmedError = null;
                viewModelValidationNewEmailError = null;
            }
        } else {
            viewModelValidationNewEmailConfirmedError = null;
            viewModelCanSubmit = false;
            viewModelValidationNewEmailError = null;
            viewModelNeedsConfirmation = false;
            resendEnabled = false;
            viewModelCurrentEmail = null;
            viewModelIsLoading = false;
            viewModelConfirmEmail = null;
            viewModelResendLinkListener = null;
            viewModelNewEmail = null;
            resendButtonText = null;
            viewModelSubmitListener = null;
        }
        // batch finished
        if ((dirtyFlags & 0x308L) != 0) {
            // Writing into emailEditText fires its watcher, which writes the same text back to
            // confirmEmail. TextViewBindingAdapter.setText skips the write when the text is
            // unchanged, which ends that round trip.
            TextViewBindingAdapter.setText(this.emailEditText, viewModelConfirmEmail);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Watchers are attached only on a full invalidation, so they are installed once and
            // survive view model changes. They look up the current view model each time they fire.
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, emailInverseBindingListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, newEmailInverseBindingListener);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // emailInputLayout shows the confirmed-email error and passwordInputLayout the
            // new-email error, matching which value each inverse listener writes.
            ViewExtensionsKt.setError(this.emailInputLayout, viewModelValidationNewEmailConfirmedError);
            ViewExtensionsKt.setError(this.passwordInputLayout, viewModelValidationNewEmailError);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, viewModelCurrentEmail);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // contentLayout is visible only while needsConfirmation is true.
            ViewExtensionsKt.setVisible(this.contentLayout, viewModelNeedsConfirmation);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewExtensionsKt.setVisible(this.progressBar, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.resendButton.setEnabled(resendEnabled);
            TextViewBindingAdapter.setText(this.resendButton, resendButtonText);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Null listeners remove click handling when there is no view model.
            this.resendButton.setOnClickListener(viewModelResendLinkListener);
            this.submitButton.setOnClickListener(viewModelSubmitListener);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.submitButton.setEnabled(viewModelCanSubmit);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // passwordEditText both shows and edits newEmail.
            TextViewBindingAdapter.setText(this.passwordEditText, viewModelNewEmail);
        }
    }
    // Listener Stub Implementations
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private UpdateEmailViewModel value;
        /**
         * Returns null for a null model, so passing the result to setOnClickListener clears the
         * handler rather than installing one whose onClick would dereference a null model.
         */
        public SubmitClickListener setValue(UpdateEmailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's submit.
            this.value.submit(arg0);
        }
    }
    public static class ResendLinkClickListener implements android.view.View.OnClickListener{
        private UpdateEmailViewModel value;
        public ResendLinkClickListener setValue(UpdateEmailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's resendConfirmation.
            this.value.resendConfirmation(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id returns false, telling the
        // caller the variable was not set.
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((UpdateEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
