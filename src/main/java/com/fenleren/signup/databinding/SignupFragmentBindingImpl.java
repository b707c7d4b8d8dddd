/*
 * Binds the signup layout to a SignUpViewModel in both directions. The constructor resolves 25
 * views through mapBindings and calls invalidateAll, so the first pass binds everything and
 * installs the inverse listeners. Fourteen LiveData holders are observed in slots 0–13; a change
 * in slot n reaches onFieldChange, which sets bit 1<<n in mDirtyFlags. executeBindings then takes
 * and clears the flags under the object lock, re-reads only the dirty holders and pushes their
 * values into views. The inverse listeners carry widget edits back into the holders, reading
 * mViewModel at the moment of each edit.
 */
package com.fenleren.signup.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenleren.android.common.ResourceMessage;
import com.fenleren.signup.BR;
import com.fenleren.signup.R;
import com.fenleren.signup.SignUpViewModel;

public class SignupFragmentBindingImpl extends SignupFragmentBinding  {

    /**
     * Null means mapBindings has no included layouts to inflate into nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 20–24 of the bindings array; these views carry no binding tag, so
     * mapBindings finds them by id, while slots 0–19 come from tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers given here must match the indices the private constructor reads, e.g.
        // rootLayout at 20 and logoImage at 24.
        sViewsWithIds.put(R.id.rootLayout, 20);
        sViewsWithIds.put(R.id.footerText, 21);
        sViewsWithIds.put(R.id.headerText, 22);
        sViewsWithIds.put(R.id.titleText, 23);
        sViewsWithIds.put(R.id.logoImage, 24);
    }
    // views
    private final androidx.core.widget.NestedScrollView scrollContainer;
    /**
     * The click-listener stubs are created lazily on the first pass that has a view model and then
     * reused; each later pass only re-points the existing stub at the current model through
     * setValue.
     */
    private SubmitClickListener signupClickListener;
    private BackClickListener backClickListener;
    private TermsClickListener termsClickListener;
    // listeners
    private androidx.databinding.InverseBindingListener termsCheckedListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the checked state of termsCheckBox changes and pushes isChecked() into
        // viewModel.getNewsletterOptIn(); slot 13 sets this same box from that holder, so both
        // directions share one value. If mViewModel or the holder is null the change is dropped
        // and the box simply keeps its new state.
        @Override
        public void onChange() {
            boolean newsletterOptIndatabindingTrueFalse = termsCheckBox.isChecked();
            // viewModel
            com.fenleren.signup.SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getNewsletterOptIn()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNewsletterOptIn = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The holder is fetched again on every edit instead of being cached, so the
                // listener always writes to whatever getNewsletterOptIn() returns now.
                viewModelNewsletterOptIn = viewModel.getNewsletterOptIn();
                // viewModel.getNewsletterOptIn() != null
                boolean viewModelNewsletterOptInJavaLangObjectNull = false;

                viewModelNewsletterOptInJavaLangObjectNull = (viewModelNewsletterOptIn) != (null);
                if (viewModelNewsletterOptInJavaLangObjectNull) {




                    // setValue is the main-thread LiveData setter; it notifies this binding's own
                    // observer, which sets bit 0x2000 and schedules a rebind that writes the same
                    // value back, and CompoundButtonBindingAdapter.setChecked skips a box already
                    // in that state, so no loop forms.
                    viewModelNewsletterOptIn.setValue(((boolean) (newsletterOptIndatabindingTrueFalse)));
                }
            }
        }
    };
    /**
     * Two-way text binding between passwordInput and viewModel.getEmail(): forward slot 6 writes
     * the holder's value into passwordInput and this listener writes passwordInput's text back.
     * emailInput has no text watcher and only receives getBirthDateText() one way.
     */
    private androidx.databinding.InverseBindingListener emailTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String emailInputTextString = null;
            // viewModel
            com.fenleren.signup.SignUpViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // The widget text is read before the view model is checked, so it is captured even
            // when there is nowhere to store it.
            emailInputTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailAddress = viewModel.getEmail();
                // viewModel.getEmail() != null
                boolean viewModelEmailAddressJavaLangObjectNull = false;

                viewModelEmailAddressJavaLangObjectNull = (viewModelEmailAddress) != (null);
                if (viewModelEmailAddressJavaLangObjectNull) {




                    // Writing the holder fires slot 6's observer, which sets bit 0x40 and requests
                    // a rebind; TextViewBindingAdapter.setText then finds the text unchanged and
                    // returns early, so the cursor position and this watcher are left alone.
                    viewModelEmailAddress.setValue(((java.lang.String) (emailInputTextString)));
                }
            }
        }
    };
    /**
     * Reverse binding for firstNameInput, targeting viewModel.getFirstname(). The null handling is
     * the same as the other text listeners.
     */
    private androidx.databinding.InverseBindingListener firstNameTextListener = new androidx.databinding.InverseBindingListener() {
        // Its forward counterpart is slot 5, bit 0x20, which writes getFirstname()'s value into
        // firstNameInput, so each edit comes back as a setText with identical text that the
        // adapter skips.
        @Override
        public void onChange() {
            java.lang.String firstNameInputTextString = null;
            // viewModel
            com.fenleren.signup.SignUpViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            firstNameInputTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameInput);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstName = viewModel.getFirstname();
                // viewModel.getFirstname() != null
                boolean viewModelFirstNameJavaLangObjectNull = false;

                viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameJavaLangObjectNull) {




                    viewModelFirstName.setValue(((java.lang.String) (firstNameInputTextString)));
                }
            }
        }
    };
    /**
     * Reverse binding for lastNameInput, targeting viewModel.getLastname(). A null model or holder
     * drops the edit.
     */
    private androidx.databinding.InverseBindingListener lastNameTextListener = new androidx.databinding.InverseBindingListener() {
        // Its forward counterpart is slot 2, which sets bit 0x4 when getLastname() changes and
        // writes that holder's value into lastNameInput.
        @Override
        public void onChange() {
            java.lang.String lastNameInputTextString = null;
            // viewModel
            com.fenleren.signup.SignUpViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            lastNameInputTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameInput);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastName = viewModel.getLastname();
                // viewModel.getLastname() != null
                boolean viewModelLastNameJavaLangObjectNull = false;

                viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameJavaLangObjectNull) {




                    viewModelLastName.setValue(((java.lang.String) (lastNameInputTextString)));
                }
            }
        }
    };
    /**
     * Reverse binding from newsletterCheckBox to viewModel.getTermsAccepted(); slot 8 sets this
     * box's checked state from the same holder, and slot 9 controls its visibility. An edit made
     * while mViewModel is null is stored nowhere and is overwritten with false the next time slot
     * 8 is rebound.
     */
    private androidx.databinding.InverseBindingListener newsletterCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean termsAcceptedandroidWidgetCompoundButtonCheckedAttrAttrChanged = newsletterCheckBox.isChecked();
            // viewModel
            com.fenleren.signup.SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getTermsAccepted()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsAccepted = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTermsAccepted = viewModel.getTermsAccepted();
                // viewModel.getTermsAccepted() != null
                boolean viewModelTermsAcceptedJavaLangObjectNull = false;

                viewModelTermsAcceptedJavaLangObjectNull = (viewModelTermsAccepted) != (null);
                if (viewModelTermsAcceptedJavaLangObjectNull) {




                    viewModelTermsAccepted.setValue(((boolean) (termsAcceptedandroidWidgetCompoundButtonCheckedAttrAttrChanged)));
                }
            }
        }
    };
    /**
     * Reverse binding from passwordField to viewModel.getPassword(), matching forward slot 7, bit
     * 0x80; text typed before a view model is set is dropped and replaced by the holder's value
     * when setViewModel triggers the next full pass.
     */
    private androidx.databinding.InverseBindingListener passwordTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String passwordFieldTextString = null;
            // viewModel
            com.fenleren.signup.SignUpViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            passwordFieldTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordField);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();
                // viewModel.getPassword() != null
                boolean viewModelPasswordJavaLangObjectNull = false;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((java.lang.String) (passwordFieldTextString)));
                }
            }
        }
    };
    /**
     * Reverse binding from confirmInput to viewModel.getPhoneNumber(); forward slot 4, bit 0x10,
     * writes the same holder into confirmInput, while the error shown on confirmLayout comes from
     * getPhoneError().
     */
    private androidx.databinding.InverseBindingListener confirmTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String confirmInputTextString = null;
            // viewModel
            com.fenleren.signup.SignUpViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            confirmInputTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();
                // viewModel.getPhoneNumber() != null
                boolean viewModelPhoneNumberJavaLangObjectNull = false;

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.setValue(((java.lang.String) (confirmInputTextString)));
                }
            }
        }
    };
    /**
     * Reverse binding from marketingCheckBox to viewModel.getPhoneOffersConfirmed(), matched by
     * forward slot 3; the box's visibility follows getHasPhoneNumber() in slot 0, so a change
     * there does not touch the stored choice.
     */
    private androidx.databinding.InverseBindingListener marketingCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean phoneOffersConfirmedandroidWidgetCompoundButtonCheckedAttrAttrChanged = marketingCheckBox.isChecked();
            // viewModel
            com.fenleren.signup.SignUpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhoneOffersConfirmed()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPhoneOffersConfirmed = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneOffersConfirmed = viewModel.getPhoneOffersConfirmed();
                // viewModel.getPhoneOffersConfirmed() != null
                boolean viewModelPhoneOffersConfirmedJavaLangObjectNull = false;

                viewModelPhoneOffersConfirmedJavaLangObjectNull = (viewModelPhoneOffersConfirmed) != (null);
                if (viewModelPhoneOffersConfirmedJavaLangObjectNull) {




                    viewModelPhoneOffersConfirmed.setValue(((boolean) (phoneOffersConfirmedandroidWidgetCompoundButtonCheckedAttrAttrChanged)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree and fills a 25-element array, placing each tagged view
     * at its tag index and the views listed in sViewsWithIds at 20–24; the private constructor
     * then casts each slot to its field's type.
     */
    public SignupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SignupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of LiveData slots, 0–13, that executeBindings registers through
        // updateLiveDataRegistration; the array indices chosen here fix which view each superclass
        // field refers to, so they must stay in step with the layout's binding tags and
        // sViewsWithIds.
        super(bindingComponent, root, 14
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.CheckBox) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.CheckBox) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the binding tags that mapBindings used to locate these views, freeing each view's
        // tag for other code; the views found by id at 20–24 had no such tag and are not touched.
        this.emailInput.setTag(null);
        this.emailError.setTag(null);
        this.termsCheckBox.setTag(null);
        this.passwordInput.setTag(null);
        this.emailLayout.setTag(null);
        this.submitButton.setTag(null);
        this.firstNameInput.setTag(null);
        this.firstNameLayout.setTag(null);
        this.lastNameInput.setTag(null);
        this.lastNameLayout.setTag(null);
        this.newsletterCheckBox.setTag(null);
        // Slot 0 holds the NestedScrollView, kept in a private field because the base class
        // declares none for it.
        this.scrollContainer = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.passwordField.setTag(null);
        this.passwordLayout.setTag(null);
        this.confirmInput.setTag(null);
        this.confirmLayout.setTag(null);
        this.marketingCheckBox.setTag(null);
        this.loginButton.setTag(null);
        this.termsText.setTag(null);
        this.signupText.setTag(null);
        // setRootTag ties the root view to this binding so that the binding can be looked up from
        // the view later.
        setRootTag(root);
        // Sets only bit 0x8000 and requests a rebind, so the first executeBindings reads every
        // holder and also installs all the inverse listeners, which no other bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending per-slot bits; nothing is lost
                // because 0x8000 appears in every mask that executeBindings tests.
                mDirtyFlags = 0x8000L;
        }
        // requestRebind schedules executeBindings to run later rather than now, so several
        // invalidations in quick succession are handled by a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A non-zero value means a rebind has been requested but not yet run; executeBindings
        // resets the field to zero at its start.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SignUpViewModel viewModel) {
        // Stored before the dirty bit is raised, so the executeBindings pass that follows reads
        // the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4000 is part of every per-slot mask, so the next pass re-reads and
            // re-registers all fourteen holders against the new model and rebuilds the click
            // stubs; unlike 0x8000 it does not reattach the inverse listeners, which need no
            // reattaching because they read mViewModel on each edit.
            mDirtyFlags |= 0x4000L;
        }
        // Tells property-change listeners registered on this binding that BR.viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateLiveDataRegistration; case n leads to a
        // helper that sets bit 1<<n, the bit executeBindings tests for slot n, e.g. slot 6, the
        // getEmail() holder, sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAcceptTerms((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMarketing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelConfirm((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelNewsletter((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelState((androidx.lifecycle.MediatorLiveData<com.fenleren.signup.SignUpFormErrors>) object, fieldId);
            case 11 :
                return onChangeViewModelBusy((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot returns false, which tells the base class nothing changed, so no rebind
        // is requested.
        return false;
    }
    private boolean onChangeViewModelAcceptTerms(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAcceptTerms, int fieldId) {
        // Only fieldId BR.none counts as a change of this holder; any other id returns false and
        // leaves the flags untouched.
        if (fieldId == BR.none) {
            synchronized(this) {
                // Bit 0x1 is the bit executeBindings tests for slot 0, the getHasPhoneNumber()
                // holder.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarketing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMarketing, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastName, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirm(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirm, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewsletter(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNewsletter, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                // Bit 0x200 drives slot 9, getUnderSixteen(), which decides the visibility of
                // newsletterCheckBox.
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MediatorLiveData<com.fenleren.signup.SignUpFormErrors> ViewModelState, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                // Bit 0x400 causes getFormErrors() to be read again, and all five field errors are
                // refreshed together from it.
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusy(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelBusy, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelError, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                // Bit 0x1000 combines with 0x8000 and 0x4000 into mask 0xd000, slot 12, the
                // getSubmitRequested() holder that drives termsText.
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR.none) {
            synchronized(this) {
                // Bit 0x2000 combines into mask 0xe000, slot 13, getNewsletterOptIn(), which sets
                // the checked state of termsCheckBox.
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are taken; a setViewModel made during this pass raises 0x4000
        // again and is applied on the next pass.
        com.fenleren.signup.SignUpViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasPhoneNumber1 = null;
        boolean viewModelHasPhoneNumber = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParentFlag = null;
        boolean viewModelParentFlagViewVISIBLEViewGONE = false;
        boolean viewModelParentFlagInverseViewVISIBLEViewGONE = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
        java.lang.String viewModelLastNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPhoneOffersConfirmed = null;
        boolean viewModelPhoneOffersConfirmedJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        java.lang.String viewModelPhoneNumberValue = null;
        android.view.View.OnClickListener viewModelSignupViewCalljavaLangObjectClassGetMethodOnClickViewAndroidViewView1 = null;
        android.view.View.OnClickListener viewModelRegisterViewCalljavaLangObjectClassGetMethodOnClickViewAndroidViewView1 = null;
        android.view.View.OnClickListener viewModelTermsViewCalljavaLangObjectClassGetMethodOnClickViewAndroidViewView = null;
        java.lang.String viewModelBirthDate = null;
        boolean viewModelIsPrefilled = false;
        boolean viewModelPasswordStep = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
        java.lang.String viewModelFirstNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAcceptTerms = null;
        boolean viewModelTermsAccepted = false;
        LiveData<java.lang.Boolean> viewModelLogin = null;
        boolean viewModelDateOfBirthValid = false;
        androidx.lifecycle.MediatorLiveData<com.fenleren.signup.SignUpFormErrors> viewModelState = null;
        com.fenleren.signup.SignUpFormErrors viewModelFormErrors = null;
        ResourceMessage viewModelFormErrorsEmailErrorMessage = null;
        ResourceMessage viewModelFormErrorsPasswordErrorMessage = null;
        ResourceMessage viewModelFormErrorsLastNameErrorMessage = null;
        ResourceMessage viewModelFormErrorsConfirmErrorMessage = null;
        ResourceMessage viewModelFormErrorsFirstNameErrorMessage = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelFormValid = null;
        boolean viewModelFormValidViewVISIBLEViewGONEViewVISIBLEViewGONEJavaLangObjectNullFalse = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubmitRequested = null;
        boolean viewModelTermsRequired = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTerms = null;
        boolean viewModelEnabled = false;

        // 0xffff covers the sixteen bits in use, slots 0–13 plus the new-model and full-invalidate
        // bits; only the all-ones initial value sets higher bits, and the constructor's
        // invalidateAll replaces it with 0x8000 before any pass runs.
        if ((dirtyFlags & 0xffffL) != 0) {


                // Each block re-reads its holder when its own bit, 0x4000 or 0x8000 is set; e.g.
                // dirtyFlags 0x1 gives 0x1 & 0xc001 != 0 while 0x1 & 0xc002 == 0, so only slot 0
                // is refreshed and the other blocks are skipped.
                if ((dirtyFlags & 0xc001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getHasPhoneNumber()
                            viewModelHasPhoneNumber1 = viewModel.getHasPhoneNumber();
                        }
                    // Registering in slot 0 moves the observer off any previous holder; with no
                    // view model the holder is null, which only unregisters, so an old model's
                    // holders stop dirtying this binding.
                    updateLiveDataRegistration(0, viewModelHasPhoneNumber1);


                    // safeUnbox turns a null holder or a null value into false, so with no view
                    // model marketingCheckBox receives setVisible(..., false).
                    viewModelHasPhoneNumber = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasPhoneNumber1 != null ? viewModelHasPhoneNumber1.getValue() : null);
                }
                if ((dirtyFlags & 0xc002L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getParentFlag()
                            viewModelParentFlag = viewModel.getParentFlag();
                        }
                    updateLiveDataRegistration(1, viewModelParentFlag);


                    viewModelParentFlagViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelParentFlag != null ? viewModelParentFlag.getValue() : null);
                    // The second value is just the negation of the first; with a null holder the
                    // first is false, so emailInput and emailError receive true and confirmLayout
                    // receives false.
                    viewModelParentFlagInverseViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!viewModelParentFlagViewVISIBLEViewGONE));
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getLastname()
                            viewModelLastName = viewModel.getLastname();
                        }
                    updateLiveDataRegistration(2, viewModelLastName);

                        // A null holder or null value leaves the text null, and setText receives
                        // it unchanged.
                        if (viewModelLastName != null) {
                            viewModelLastNameValue = viewModelLastName.getValue();
                        }
                }
                if ((dirtyFlags & 0xc008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getPhoneOffersConfirmed()
                            viewModelPhoneOffersConfirmed = viewModel.getPhoneOffersConfirmed();
                        }
                    updateLiveDataRegistration(3, viewModelPhoneOffersConfirmed);


                    viewModelPhoneOffersConfirmedJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhoneOffersConfirmed != null ? viewModelPhoneOffersConfirmed.getValue() : null);
                }
                if ((dirtyFlags & 0xc010L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getPhoneNumber()
                            viewModelPhoneNumber = viewModel.getPhoneNumber();
                        }
                    updateLiveDataRegistration(4, viewModelPhoneNumber);

                        if (viewModelPhoneNumber != null) {
                            viewModelPhoneNumberValue = viewModelPhoneNumber.getValue();
                        }
                }
                // Runs only on a full invalidate or a new view model. getBirthDateText() and
                // isPrefilled() are plain reads with no registered slot, so later changes to them
                // reach the views only through another setViewModel or invalidateAll. With a null
                // model the stubs are not touched and the three listener locals stay null, leaving
                // those views without click listeners.
                if ((dirtyFlags & 0xc000L) != 0) {
                        if (viewModel != null) {
                            viewModelSignupViewCalljavaLangObjectClassGetMethodOnClickViewAndroidViewView1 = (((signupClickListener == null) ? (signupClickListener = new SubmitClickListener()) : signupClickListener)).setValue(viewModel);
                            viewModelRegisterViewCalljavaLangObjectClassGetMethodOnClickViewAndroidViewView1 = (((backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener)).setValue(viewModel);
                            // read viewModel.getBirthDateText()
                            viewModelBirthDate = viewModel.getBirthDateText();
                            viewModelTermsViewCalljavaLangObjectClassGetMethodOnClickViewAndroidViewView = (((termsClickListener == null) ? (termsClickListener = new TermsClickListener()) : termsClickListener)).setValue(viewModel);
                            // read viewModel.isPrefilled()
                            viewModelIsPrefilled = viewModel.isPrefilled();
                        }
                    // With no view model isPrefilled stays false, so passwordLayout receives
                    // setVisible(..., true).
                    viewModelPasswordStep = !viewModelIsPrefilled;
                }
                if ((dirtyFlags & 0xc020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getFirstname()
                            viewModelFirstName = viewModel.getFirstname();
                        }
                    updateLiveDataRegistration(5, viewModelFirstName);

                        if (viewModelFirstName != null) {
                            viewModelFirstNameValue = viewModelFirstName.getValue();
                        }
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getEmail()
                            viewModelEmail = viewModel.getEmail();
                        }
                    updateLiveDataRegistration(6, viewModelEmail);

                        if (viewModelEmail != null) {
                            viewModelEmailAddress = viewModelEmail.getValue();
                        }
                }
                if ((dirtyFlags & 0xc080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getPassword()
                            viewModelPassword = viewModel.getPassword();
                        }
                    updateLiveDataRegistration(7, viewModelPassword);

                        if (viewModelPassword != null) {
                            viewModelPasswordValue = viewModelPassword.getValue();
                        }
                }
                if ((dirtyFlags & 0xc100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getTermsAccepted()
                            viewModelAcceptTerms = viewModel.getTermsAccepted();
                        }
                    updateLiveDataRegistration(8, viewModelAcceptTerms);


                    viewModelTermsAccepted = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAcceptTerms != null ? viewModelAcceptTerms.getValue() : null);
                }
                if ((dirtyFlags & 0xc200L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getUnderSixteen()
                            viewModelLogin = viewModel.getUnderSixteen();
                        }
                    updateLiveDataRegistration(9, viewModelLogin);


                    // Slot 9 reads getUnderSixteen(); a null holder or value unboxes to false.
                    viewModelDateOfBirthValid = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLogin != null ? viewModelLogin.getValue() : null);
                }
                if ((dirtyFlags & 0xc400L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getFormErrors()
                            viewModelState = viewModel.getFormErrors();
                        }
                    updateLiveDataRegistration(10, viewModelState);

                        if (viewModelState != null) {
                            viewModelFormErrors = viewModelState.getValue();
                        }

                        // A null form-errors value leaves all five messages null, so each layout's
                        // setFieldError receives null in the same pass; the five are never
                        // refreshed separately.
                        if (viewModelFormErrors != null) {
                            // read viewModel.getFormErrors().getEmailError()
                            viewModelFormErrorsEmailErrorMessage = viewModelFormErrors.getEmailError();
                            // read viewModel.getFormErrors().getPasswordError()
                            viewModelFormErrorsPasswordErrorMessage = viewModelFormErrors.getPasswordError();
                            // read viewModel.getFormErrors().getLastNameError()
                            viewModelFormErrorsLastNameErrorMessage = viewModelFormErrors.getLastNameError();
                            // read viewModel.getFormErrors().getPhoneError()
                            viewModelFormErrorsConfirmErrorMessage = viewModelFormErrors.getPhoneError();
                            // read viewModel.getFormErrors().getFirstNameError()
                            viewModelFormErrorsFirstNameErrorMessage = viewModelFormErrors.getFirstNameError();
                        }
                }
                if ((dirtyFlags & 0xc800L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getFormValid()
                            viewModelFormValid = viewModel.getFormValid();
                        }
                    updateLiveDataRegistration(11, viewModelFormValid);


                    viewModelFormValidViewVISIBLEViewGONEViewVISIBLEViewGONEJavaLangObjectNullFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFormValid != null ? viewModelFormValid.getValue() : null);
                }
                if ((dirtyFlags & 0xd000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getSubmitRequested()
                            viewModelSubmitRequested = viewModel.getSubmitRequested();
                        }
                    updateLiveDataRegistration(12, viewModelSubmitRequested);


                    // Slot 12 reads getSubmitRequested(); a null holder or value unboxes to false
                    // before it reaches termsText.
                    viewModelTermsRequired = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitRequested != null ? viewModelSubmitRequested.getValue() : null);
                }
                if ((dirtyFlags & 0xe000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getNewsletterOptIn()
                            viewModelTerms = viewModel.getNewsletterOptIn();
                        }
                    updateLiveDataRegistration(13, viewModelTerms);


                    viewModelEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTerms != null ? viewModelTerms.getValue() : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc000L) != 0) {

            // Bound from the 0xc000 reads: emailInput shows getBirthDateText(), submitButton calls
            // onRegisterClicked, loginButton calls onLoginClicked and signupText calls
            // onSubmitClicked, each through a stub pointing at the current model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelBirthDate);
            this.submitButton.setOnClickListener(viewModelRegisterViewCalljavaLangObjectClassGetMethodOnClickViewAndroidViewView1);
            com.fenleren.signup.view.ViewExtensionsKt.setVisible(this.passwordLayout, viewModelPasswordStep);
            this.loginButton.setOnClickListener(viewModelSignupViewCalljavaLangObjectClassGetMethodOnClickViewAndroidViewView1);
            this.signupText.setOnClickListener(viewModelTermsViewCalljavaLangObjectClassGetMethodOnClickViewAndroidViewView);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // emailInput and emailError take the inverse of getParentFlag() while confirmLayout
            // takes the flag itself, so one side always receives true and the other false.
            com.fenleren.signup.view.ViewExtensionsKt.setVisible(this.emailInput, viewModelParentFlagInverseViewVISIBLEViewGONE);
            com.fenleren.signup.view.ViewExtensionsKt.setVisible(this.emailError, viewModelParentFlagInverseViewVISIBLEViewGONE);
            com.fenleren.signup.view.ViewExtensionsKt.setVisible(this.confirmLayout, viewModelParentFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // CompoundButtonBindingAdapter.setChecked leaves the box alone when it already
            // matches, so writing back a value that came from termsCheckedListener causes no
            // second change event.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, viewModelEnabled);
        }
        if ((dirtyFlags & 0x8000L) != 0) {

            // Only bit 0x8000 reaches this block, so the text watchers and checked listeners are
            // attached once per invalidateAll; setViewModel alone never reattaches them, and they
            // keep working across model changes because each reads mViewModel when an edit
            // happens.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, termsCheckedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameTextListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.newsletterCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, newsletterCheckedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmTextListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.marketingCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, marketingCheckedListener);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            // passwordInput shows the value of getEmail(); its edits return to the same holder
            // through emailTextListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelEmailAddress);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // Each layout gets its own ResourceMessage from SignUpFormErrors; confirmLayout takes
            // getPhoneError().
            com.fenleren.signup.view.ViewExtensionsKt.setFieldError(this.emailLayout, viewModelFormErrorsEmailErrorMessage);
            com.fenleren.signup.view.ViewExtensionsKt.setFieldError(this.firstNameLayout, viewModelFormErrorsFirstNameErrorMessage);
            com.fenleren.signup.view.ViewExtensionsKt.setFieldError(this.lastNameLayout, viewModelFormErrorsLastNameErrorMessage);
            com.fenleren.signup.view.ViewExtensionsKt.setFieldError(this.passwordLayout, viewModelFormErrorsPasswordErrorMessage);
            com.fenleren.signup.view.ViewExtensionsKt.setFieldError(this.confirmLayout, viewModelFormErrorsConfirmErrorMessage);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            android.view.View view = submitButton;
            // A null holder or null value unboxes to false and disables submitButton, so with no
            // view model that button does not respond to clicks.
            view.setEnabled(viewModelFormValidViewVISIBLEViewGONEViewVISIBLEViewGONEJavaLangObjectNullFalse);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstNameValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastNameValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.newsletterCheckBox, viewModelTermsAccepted);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            // newsletterCheckBox visibility follows getUnderSixteen() in slot 9 while its checked
            // state follows getTermsAccepted() in slot 8; the two bits update independently.
            com.fenleren.signup.view.ViewExtensionsKt.setVisible(this.newsletterCheckBox, viewModelDateOfBirthValid);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordField, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, viewModelPhoneNumberValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            // marketingCheckBox's checked state follows slot 3, getPhoneOffersConfirmed(), and is
            // written back by marketingCheckedListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.marketingCheckBox, viewModelPhoneOffersConfirmedJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // Visibility of the same box follows slot 0, getHasPhoneNumber(), and a change there
            // leaves the checked state untouched.
            com.fenleren.signup.view.ViewExtensionsKt.setVisible(this.marketingCheckBox, viewModelHasPhoneNumber);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            // termsText visibility follows getSubmitRequested(); through mask 0xd000 it updates on
            // bit 0x1000 or on a full or new-model pass.
            com.fenleren.signup.view.ViewExtensionsKt.setVisible(this.termsText, viewModelTermsRequired);
        }
    }
    // Listener Stub Implementations
    public static class TermsClickListener implements android.view.View.OnClickListener{
        private SignUpViewModel value;
        /**
         * Returns this only for a non-null model, so the result can be handed straight to
         * setOnClickListener; a null model gives null and the view gets no listener.
         */
        public TermsClickListener setValue(SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to onSubmitClicked; executeBindings attaches this stub only after
            // setValue with a non-null model, so value is set whenever it can be clicked.
            this.value.onSubmitClicked(view);
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        private SignUpViewModel value;
        public BackClickListener setValue(SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to submitButton; forwards the click to onRegisterClicked on the model last
            // passed to setValue.
            this.value.onRegisterClicked(view);
        }
    }
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private SignUpViewModel value;
        public SubmitClickListener setValue(SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to loginButton; forwards the click to onLoginClicked on the model last
            // passed to setValue.
            this.value.onLoginClicked(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Generic setter used when variables are assigned by id; any id other than BR.viewModel
     * returns false, and a value for that id that is not a SignUpViewModel throws
     * ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) return false;
        setViewModel((SignUpViewModel) variable);
        return true;
    }
}
