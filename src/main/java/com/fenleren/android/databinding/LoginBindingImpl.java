/*
 * Binds the login screen to a LoginViewModel in both directions. The email and password LiveData
 * fill the text inputs, and edits in those inputs are written back through two
 * InverseBindingListeners. The submitEnabled LiveData enables the submit button, and the login and
 * sign-up buttons forward clicks to the view model. Setters and LiveData callbacks only set dirty
 * bits and request a rebind, and executeBindings updates only the matching views. Bits: 0x1
 * submitEnabled, 0x2 email, 0x4 password, 0x8 new view model, 0x10 full invalidation.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenleren.android.R;
import com.fenleren.android.connection.login.LoginViewModel;

public class LoginBindingImpl extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // click listeners are reused and only rebound to the current view model
    private LoginClickListener loginListener;
    private SignUpClickListener signUpListener;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twelve views are found by id into slots 6 to 17. Slots 0 to 5 (the root, the two inputs
        // and the submit, login and sign-up buttons) are tagged views, which is why only those get
        // setTag(null) below.
        sViewsWithIds.put(R.id.login_layout, 6);
        sViewsWithIds.put(R.id.backButton, 7);
        sViewsWithIds.put(R.id.textView42, 8);
        sViewsWithIds.put(R.id.email_text_input_layout, 9);
        sViewsWithIds.put(R.id.password_text_input_layout, 10);
        sViewsWithIds.put(R.id.loginProgress, 11);
        sViewsWithIds.put(R.id.view5, 12);
        sViewsWithIds.put(R.id.textview_or, 13);
        sViewsWithIds.put(R.id.fbButtonCardView, 14);
        sViewsWithIds.put(R.id.facebook_login_button, 15);
        sViewsWithIds.put(R.id.googleConnectButton, 16);
        sViewsWithIds.put(R.id.textView36, 17);
    }

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots in total: the highest index, 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));

        invalidateAll();
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, matching the updateLiveDataRegistration calls and the
        // onFieldChange cases: 0 submitEnabled, 1 email, 2 password.
        super(bindingComponent, root, 3
                , (ImageView) bindings[7]
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[3]
                , (TextInputLayout) bindings[9]
                , (LoginButton) bindings[15]
                , (CardView) bindings[14]
                , (AppCompatButton) bindings[16]
                , (CoordinatorLayout) bindings[0]
                , (ConstraintLayout) bindings[6]
                , (ProgressBar) bindings[11]
                , (TextInputLayout) bindings[10]
                , (AppCompatButton) bindings[5]
                , (TextView) bindings[17]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[2]
                , (View) bindings[12]
        );
        this.loginButton.setTag(null);
        this.submitButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.signUpButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);

        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone hits every mask tested in executeBindings, including the one that
            // attaches the text watchers.
            dirtyFlags = 0x10L;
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
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in the 0x18, 0x19, 0x1a and 0x1c masks, so a new view model rebinds the
            // listeners and re-fetches all three LiveData. It does not reattach the watchers,
            // which read the current viewModel field whenever text changes.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSubmitEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onEmailChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onPasswordChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler accepts only field id 0 and sets its own bit, so only the view that depends on
     * that LiveData is refreshed.
     */
    private boolean onSubmitEnabledChanged(LiveData<Boolean> viewModelSubmitEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onEmailChanged(MutableLiveData<String> viewModelEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPasswordChanged(MutableLiveData<String> viewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOnEntry = 0;
        synchronized (this) {
            // Reading and clearing the bits under the same lock means a change made during binding
            // is not lost; it sets new bits for a later pass.
            dirtyFlagsOnEntry = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean viewModelSubmitEnabled = false;
        String viewModelEmailString = null;
        String viewModelPasswordString = null;
        LoginViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelPassword = null;
        LiveData<Boolean> viewModelSubmitEnabledGet = null;
        LoginClickListener viewModel_loginAndroidViewViewOnClickListener = null;
        SignUpClickListener viewModel_signUpAndroidViewViewOnClickListener = null;
        MutableLiveData<String> viewModelEmail = null;
        String viewModelEmailValue = null;
        String viewModelPasswordValue = null;

        if ((dirtyFlagsOnEntry & 0x1fL) != 0) {
            // Both listener objects are created once and reused. With a null view model the locals
            // stay null, and the buttons end up with no click listener.
            if ((dirtyFlagsOnEntry & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModel_loginAndroidViewViewOnClickListener = ((this.loginListener) == null) ? (this.loginListener = new LoginClickListener()) : this.loginListener;
                    viewModel_loginAndroidViewViewOnClickListener = viewModel_loginAndroidViewViewOnClickListener.setViewModel(viewModel);
                    viewModel_signUpAndroidViewViewOnClickListener = ((this.signUpListener) == null) ? (this.signUpListener = new SignUpClickListener()) : this.signUpListener;
                    viewModel_signUpAndroidViewViewOnClickListener = viewModel_signUpAndroidViewViewOnClickListener.setViewModel(viewModel);
                }
            }
            if ((dirtyFlagsOnEntry & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelSubmitEnabledGet = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(0, viewModelSubmitEnabledGet);
                // A null view model, LiveData or value unboxes to false, so the submit button
                // stays disabled until the view model supplies true.
                viewModelSubmitEnabled = ViewDataBinding.safeUnbox((viewModelSubmitEnabledGet != null) ? viewModelSubmitEnabledGet.getValue() : null);
            }
            if ((dirtyFlagsOnEntry & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                // Re-registering slot 1 replaces the observer of any previous email LiveData, so
                // an older view model's data stops triggering rebinds.
                updateLiveDataRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.getValue();
                }
                viewModelEmailString = viewModelEmailValue;
            }
            if ((dirtyFlagsOnEntry & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(2, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordValue = viewModelPassword.getValue();
                }
                viewModelPasswordString = viewModelPasswordValue;
            }
        }
        if ((dirtyFlagsOnEntry & 0x18L) != 0) {
            this.loginButton.setOnClickListener(viewModel_loginAndroidViewViewOnClickListener);
            this.signUpButton.setOnClickListener(viewModel_signUpAndroidViewViewOnClickListener);
        }
        if ((dirtyFlagsOnEntry & 0x19L) != 0) {
            this.submitButton.setEnabled(viewModelSubmitEnabled);
        }
        // Example: an email change alone sets 0x2, which matches only 0x1f and 0x1a. Only
        // emailInput's text is set, and the listeners, submit state and password field are left as
        // they are.
        if ((dirtyFlagsOnEntry & 0x1aL) != 0) {
            // Typing in emailInput writes the LiveData, which comes back here as bit 0x2. The
            // adapter's setText skips the update when the content is unchanged, so this echo does
            // not overwrite the field.
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailString);
        }
        // Only a full invalidation attaches the watchers. Swapping the view model does not
        // reinstall them.
        if ((dirtyFlagsOnEntry & 0x10L) != 0) {
            // two-way binding: push edited text back into the view model
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
        }
        if ((dirtyFlagsOnEntry & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordString);
        }
    }

    /**
     * Forwards sign-up clicks to the view model last passed to setViewModel. onClick relies on
     * that model being non-null.
     */
    public static class SignUpClickListener implements android.view.View.OnClickListener{
        private LoginViewModel viewModel;

        public SignUpClickListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            // Null for a null model, so executeBindings installs no listener rather than one that
            // would fail on click.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onSignUpClick(arg0);
        }
    }
    /**
     * Same pattern as SignUpClickListener, calling onLoginClick instead.
     */
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private LoginViewModel viewModel;

        public LoginClickListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onLoginClick(arg0);
        }
    }
    /**
     * Reads the current text of emailInput and writes it into the email LiveData of whichever view
     * model is set at that moment. With no view model, or a null LiveData, the edit is dropped.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newEmail = TextViewBindingAdapter.getTextString(emailInput);
            LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelEmail = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                boolean viewModelEmailNotNull = false;

                viewModelEmailNotNull = (viewModelEmail) != (null);
                if (viewModelEmailNotNull) {

                    // While the binding observes this LiveData (which needs a lifecycle owner),
                    // setValue reaches onEmailChanged through slot 1. That marks bit 0x2 and
                    // schedules a rebind.
                    viewModelEmail.setValue((newEmail));
                }
            }
        }
    };
    /**
     * Mirror of emailWatcher for passwordInput and the password LiveData.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPassword = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelPassword = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                boolean viewModelPasswordNotNull = false;

                viewModelPasswordNotNull = (viewModelPassword) != (null);
                if (viewModelPasswordNotNull) {

                    viewModelPassword.setValue((newPassword));
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false.
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
