/*
 * Keeps the forgotten-password screen in sync with a ForgottenPasswordViewModel in both
 * directions. setViewModel and the LiveData change callbacks set bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, rereads only the LiveData values whose bits are
 * set, re-registers the observers and pushes the results to the views. Edits in the email field
 * flow back through emailInputandroidTextAttrChanged into the model's email LiveData, and clicks
 * on the submit button go through a reused ForgottenPasswordClickListener. Bit 0x10 marks a full
 * refresh and is the only bit that installs the text watcher.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenleren.android.R;
import com.fenleren.android.common.presentation.ViewExtensionsKt;
import com.fenleren.android.connection.forgottenpassword.ForgottenPasswordViewModel;

public class ForgottenPasswordBindingImpl extends ForgottenPasswordBinding {

   private static final IncludedLayouts sIncludes = null;
   /**
    * Maps layout ids to slots 4 to 6 of the bindings array. Slots 0 to 3 (root, email field,
    * submit button, progress bar) are filled by mapBindings without this table.
    */
   private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include5, 4);
        sViewsWithIds.put(R.id.textView51, 5);
        sViewsWithIds.put(R.id.forgotten_password_mail_text_input_layout, 6);
    }
   /**
    * Cached across rebinds, so the same listener instance is pointed at the current view model
    * instead of a new one being created on each pass.
    */
   private ForgottenPasswordClickListener mViewModelOnSubmitClickedAndroidViewViewB;
    // writes the edited text back into viewModel.getEmail()
    private androidx.databinding.InverseBindingListener emailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String, which becomes the new email value.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            ForgottenPasswordViewModel viewModel = mViewModel;
            // Skips the write-back when no view model is bound, so typing before setViewModel
            // changes no model.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = viewModel.getEmail();
                boolean viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                // A null email LiveData also skips the write; otherwise the typed text replaces
                // the LiveData value.
                if (viewModelEmailJavaLangObjectNull) {
                    viewModelEmail.setValue(callbackArg_0);
                }
            }
        }
    };

   public ForgottenPasswordBindingImpl(final androidx.databinding.DataBindingComponent 
            bindingComponent, View root) {
        // Seven slots: the four views found by mapBindings plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ForgottenPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields, matching registration ids 0 to 2 used
        // in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears each view's tag once mapBindings has used it to place the view in the array.
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set. Every mask tested in executeBindings includes 0x10, so all
                // views are refreshed and the text watcher is installed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // True from the moment any flag is set until executeBindings clears mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ForgottenPasswordViewModel ViewModel) {
        // The model is stored before the flag is set, so a rebind that sees 0x8 already reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask that depends on the model, so a new model refreshes all
            // three LiveData reads and the click listener. The text watcher, which needs 0x10, is
            // not reinstalled.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 for email, 1
        // for submitEnabled, 2 for loading. Any other id is ignored and returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
        case 1 :
            return onChangeViewModelSubmitEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
        case 2 :
            return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the email bit 0x1. Returning true makes the base class schedule
            // a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        switch (fieldId) {
            // Same pattern for submitEnabled, using bit 0x2.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            // Same pattern for loading, using bit 0x4.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. Changes that arrive during the bind set
            // fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgottenPasswordViewModel viewModel = mViewModel;
        // viewModel.getEmail().getValue()
        java.lang.String viewModelEmailGetValue;
        // !viewModel.getLoading().getValue()
        boolean viewModelLoadingInvViewModelLoading;
        // viewModel.getLoading().getValue()
        boolean viewModelLoadingGetValue;
        // viewModel::onSubmitClicked
        ForgottenPasswordClickListener viewModelOnSubmitClickedAndroidViewViewOnClickListener;
        // viewModel.getSubmitEnabled().getValue()
        boolean viewModelSubmitEnabledGetValue;

        // 0x1f is the union of all five bits. When none is set, the locals take their defaults and
        // none of the view updates below run.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = email (0x1) | viewModel (0x8) | full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                } else {
                    viewModelEmail = null;
                }
                // Registers id 0 on the current email LiveData, replacing any earlier observation;
                // a null LiveData drops the observation.
                updateLiveDataRegistration(0, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGetValue = viewModelEmail.getValue();
                } else {
                    viewModelEmailGetValue = null;
                }
            } else {
                viewModelEmailGetValue = null;
            }
            // 0x1a = submitEnabled (0x2) | viewModel | full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubmitEnabled;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                } else {
                    viewModelSubmitEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelSubmitEnabled);
                // safeUnbox turns a null Boolean into false, so a missing model or unset value
                // leaves the button disabled.
                viewModelSubmitEnabledGetValue = safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            } else {
                viewModelSubmitEnabledGetValue = false;
            }
            // Needs a model as well as a 0x18 bit. Without a model the listener local stays null,
            // and the button's click listener is cleared below.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                ForgottenPasswordClickListener listener = this.mViewModelOnSubmitClickedAndroidViewViewB;
                if (listener == null) {
                    listener = new ForgottenPasswordClickListener();
                    this.mViewModelOnSubmitClickedAndroidViewViewB = listener;
                }
                // setValue returns the listener itself here, because viewModel is non-null on this
                // path.
                viewModelOnSubmitClickedAndroidViewViewOnClickListener = listener.setValue(viewModel);
            } else {
                viewModelOnSubmitClickedAndroidViewViewOnClickListener = null;
            }
            // 0x1c = loading (0x4) | viewModel | full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                viewModelLoadingGetValue = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                // Holds the opposite of loading. With loading true, the submit button gets false
                // and the progress bar gets true; a null loading value unboxes to false, which
                // gives the button true and the bar false.
                viewModelLoadingInvViewModelLoading = safeUnbox(Boolean.valueOf(!viewModelLoadingGetValue));
            } else {
                viewModelLoadingInvViewModelLoading = false;
                viewModelLoadingGetValue = false;
            }
        } else {
            viewModelOnSubmitClickedAndroidViewViewOnClickListener = null;
            viewModelEmailGetValue = null;
            viewModelLoadingGetValue = false;
            viewModelSubmitEnabledGetValue = false;
            viewModelLoadingInvViewModelLoading = false;
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Each view update uses the same mask as the value it shows, so a single changed bit
            // refreshes only the views that depend on it.
            this.submitButton.setEnabled(viewModelSubmitEnabledGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.submitButton.setOnClickListener(viewModelOnSubmitClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewExtensionsKt.setVisible(this.submitButton, viewModelLoadingInvViewModelLoading);
            ViewExtensionsKt.setVisible(this.progressBar, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The email text is pushed only for 0x19. TextViewBindingAdapter.setText leaves the
            // field alone when the text is unchanged, so the write-back from typing does not reset
            // the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only on a full refresh (0x10). The three null callbacks leave only the
            // inverse listener, which copies edits back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
        }
    }

    /**
     * Forwards each click to the view model it was last given; a single instance is reused across
     * rebinds.
     */
    public static class ForgottenPasswordClickListener implements View.OnClickListener {
        private ForgottenPasswordViewModel value;

        public ForgottenPasswordClickListener setValue(ForgottenPasswordViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller ends up setting no click listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Relies on value being non-null; executeBindings installs this listener only after
            // setValue with a non-null model.
            this.value.onSubmitClicked(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.submitEnabled
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted and its value is cast to ForgottenPasswordViewModel,
        // with null allowed. Any other id returns false.
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((ForgottenPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
