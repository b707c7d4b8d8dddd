/*
 * Two-way binds a personal info form to a PersonalInfoViewModel. The first and last name inputs, a
 * birth date picker and a marketing checkbox show the view model's LiveData values and send user
 * edits back through inverse listeners. Errors from validationResult go to the two name layouts,
 * and two buttons call the view model. setViewModel or a change in any observed LiveData sets a
 * bit in mDirtyFlags and requests a rebind; executeBindings then takes and clears the bits,
 * re-reads and re-registers the matching LiveData, and writes only the views in the dirty groups.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenleren.android.R;
import com.fenleren.android.common.ResourceMessage;
import com.fenleren.android.common.presentation.ViewExtensionsKt;
import com.fenleren.android.settings.personalinfo.PersonalInfoViewModel;
import com.fenleren.android.settings.personalinfo.UpdatePersonalInfoValidation;
import com.fenleren.android.summary.error.CalendarDate;

public class PersonalInfoBinding extends PersonalInfoBindingBase {

    /**
     * The layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViews = new SparseIntArray();

    static {
        // Views with no expressions get slots 9 to 12; slots 0 to 8 hold the root ScrollView and
        // the bound views.
        sViews.put(R.id.linearLayout, 9);
        sViews.put(R.id.titleTextView, 10);
        sViews.put(R.id.backButton, 11);
        sViews.put(R.id.birthdateTextView, 12);
    }

    /**
     * Created on the first pass that has a view model, then reused and re-pointed at each new view
     * model by withViewModel.
     */
    private NextClickListener nextClickListener;
    private BackClickListener backClickListener;

    /**
     * Inverse of the checkbox binding: writes isChecked() into viewModel.marketingEnabled with
     * setValue, and drops the change when the view model or that LiveData is null. The write
     * notifies slot 4, so 0x10 is set and the next pass sets the box to the state it already has.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.marketingEnabled.getValue()
            //         is viewModel.marketingEnabled.setValue(agreeCheckBox.isChecked())
            boolean checked = agreeCheckBox.isChecked();
            PersonalInfoViewModel personalInfoViewModel = viewModel;
            // localize variables for thread safety
            // viewModel != null
            boolean personalInfoViewModelMarketingEniVMMarketingEnabledJava = (personalInfoViewModel != null);
            // viewModel.marketingEnabled
            MutableLiveData<Boolean> personalInfoViewModelMarketingEnabled = null;
            // viewModel.marketingEnabled != null
            boolean personalInfoViewModelMarketingEniVMMarketingEnabledjavaGetValueAgreeCheckBoxIsCheckedJava = false;
            if (personalInfoViewModelMarketingEniVMMarketingEnabledJava) {


                personalInfoViewModelMarketingEnabled = personalInfoViewModel.getMarketingEnabled();

                personalInfoViewModelMarketingEniVMMarketingEnabledjavaGetValueAgreeCheckBoxIsCheckedJava = ((personalInfoViewModelMarketingEnabled) != (null));
            }
            if (personalInfoViewModelMarketingEniVMMarketingEnabledjavaGetValueAgreeCheckBoxIsCheckedJava) {

                if (personalInfoViewModelMarketingEnabled != null) {
                    personalInfoViewModelMarketingEnabled.setValue(((checked) ? (true) : (false)));
                }
            }
        }
    };
    /**
     * Inverse of the picker's day: calls setDay on the CalendarDate held by viewModel.validation,
     * changing that object in place rather than calling setValue on the LiveData. Skipped when the
     * view model, the LiveData or its current value is null.
     */
    private InverseBindingListener dayChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.validation.getValue().day
            //         is viewModel.validation.getValue().setDay(birthDatePicker.getDayOfMonth())
            int dayValue3 = birthDatePicker.getDayOfMonth();
            // viewModel
            PersonalInfoViewModel personalInfoViewModel = viewModel;
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaNull = false;
            // viewModel.validation.getValue()
            CalendarDate calendarDate = null;
            // viewModel.validation
            MutableLiveData<CalendarDate> personalInfoViewModelValidation = null;
            // viewModel.validation != null
            boolean personalInfoViewModelValidationJavaNull = false;
            // viewModel != null
            viewModelJavaNull = (personalInfoViewModel != null);
            if (viewModelJavaNull) {


                personalInfoViewModelValidation = personalInfoViewModel.getValidation();
                // viewModel.validation != null
                personalInfoViewModelValidationJavaNull = (personalInfoViewModelValidation != null);
                if (personalInfoViewModelValidationJavaNull) {


                    calendarDate = personalInfoViewModelValidation.getValue();
                }
            }
            if ((viewModelJavaNull) && (calendarDate != null)) {


                calendarDate.setDay(dayValue3);
            }
        }
    };
    /**
     * Same pattern for the month. DatePicker months are zero-based, so choosing March stores
     * monthIndex 2, and executeBindings passes monthIndex straight back to the picker without
     * conversion.
     */
    private InverseBindingListener monthChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.validation.getValue().monthIndex
            //         is viewModel.validation.getValue().setMonthIndex(birthDatePicker.getMonth())
            int monthValue3 = birthDatePicker.getMonth();
            // viewModel
            PersonalInfoViewModel personalInfoViewModel = viewModel;
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaNull = false;
            // viewModel.validation.getValue()
            CalendarDate calendarDate = null;
            // viewModel.validation
            MutableLiveData<CalendarDate> personalInfoViewModelValidation = null;
            // viewModel.validation != null
            boolean personalInfoViewModelValidationJavaNull = false;
            // viewModel != null
            viewModelJavaNull = (personalInfoViewModel != null);
            if (viewModelJavaNull) {


                personalInfoViewModelValidation = personalInfoViewModel.getValidation();
                // viewModel.validation != null
                personalInfoViewModelValidationJavaNull = (personalInfoViewModelValidation != null);
                if (personalInfoViewModelValidationJavaNull) {


                    calendarDate = personalInfoViewModelValidation.getValue();
                }
            }
            if ((viewModelJavaNull) && (calendarDate != null)) {


                calendarDate.setMonthIndex(monthValue3);
            }
        }
    };
    /**
     * Same pattern for the year: picking 1990 calls setYear(1990) on the current CalendarDate.
     */
    private InverseBindingListener yearChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.validation.getValue().year
            //         is viewModel.validation.getValue().setYear(birthDatePicker.getYear())
            int yearValue3 = birthDatePicker.getYear();
            // viewModel
            PersonalInfoViewModel personalInfoViewModel = viewModel;
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaNull = false;
            // viewModel.validation.getValue()
            CalendarDate calendarDate = null;
            // viewModel.validation
            MutableLiveData<CalendarDate> personalInfoViewModelValidation = null;
            // viewModel.validation != null
            boolean personalInfoViewModelValidationJavaNull = false;
            // viewModel != null
            viewModelJavaNull = (personalInfoViewModel != null);
            if (viewModelJavaNull) {


                personalInfoViewModelValidation = personalInfoViewModel.getValidation();
                // viewModel.validation != null
                personalInfoViewModelValidationJavaNull = (personalInfoViewModelValidation != null);
                if (personalInfoViewModelValidationJavaNull) {


                    calendarDate = personalInfoViewModelValidation.getValue();
                }
            }
            if ((viewModelJavaNull) && (calendarDate != null)) {


                calendarDate.setYear(yearValue3);
            }
        }
    };
    /**
     * Inverse of the first-name text: reads the input's text as a String and stores it in
     * viewModel.firstName with setValue. That LiveData is registered in slot 2, so the write sets
     * 0x4 and the next pass sets the same text back on the input. Nothing is written when the view
     * model or its LiveData is null.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.getValue()
            //         is viewModel.firstName.setValue((String) callbackArg_0)
            String firstNameInputGetTextStringVM = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameInput);
            // viewModel
            PersonalInfoViewModel personalInfoViewModel = viewModel;
            // localize variables for thread safety
            // viewModel.firstName != null
            boolean personalInfoViewModelFirstNameJavaNull = false;
            // viewModel.firstName
            MutableLiveData<String> personalInfoViewModelFirstName = null;
            // viewModel != null
            boolean viewModelJavaNull = false;
            viewModelJavaNull = (personalInfoViewModel != null);
            if (viewModelJavaNull) {


                personalInfoViewModelFirstName = personalInfoViewModel.getFirstName();

                personalInfoViewModelFirstNameJavaNull = (personalInfoViewModelFirstName) != (null);
            }
            if (personalInfoViewModelFirstNameJavaNull) {




                personalInfoViewModelFirstName.setValue(((String) (firstNameInputGetTextStringVM)));
            }
        }
    };
    /**
     * Works like firstNameListener, but for the last name; its LiveData sits in slot 0, so the
     * echo comes back through bit 0x1.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.getValue()
            //         is viewModel.lastName.setValue((String) callbackArg_0)
            String lastNameInputGetTextStringVM = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameInput);
            // viewModel
            PersonalInfoViewModel personalInfoViewModel = viewModel;
            // localize variables for thread safety
            // viewModel.lastName != null
            boolean personalInfoViewModelLastNameJavaNull = false;
            // viewModel.lastName
            MutableLiveData<String> personalInfoViewModelLastName = null;
            // viewModel != null
            boolean viewModelJavaNull = false;
            viewModelJavaNull = (personalInfoViewModel != null);
            if (viewModelJavaNull) {


                personalInfoViewModelLastName = personalInfoViewModel.getLastName();

                personalInfoViewModelLastNameJavaNull = (personalInfoViewModelLastName) != (null);
            }
            if (personalInfoViewModelLastNameJavaNull) {




                personalInfoViewModelLastName.setValue(((String) (lastNameInputGetTextStringVM)));
            }
        }
    };
    /**
     * Each of bits 0x1 to 0x10 is 1 shifted left by the LiveData slot number that onFieldChange
     * receives; 0x20 marks a new view model and 0x40 a full invalidate. Starting at -1 keeps the
     * binding pending until the constructor's invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1L;

    public PersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViews));
    }

    private PersonalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, one for each slot 0 to 4 passed to updateLiveDataRegistration
        // in executeBindings.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.DatePicker) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.TextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        );

        // Clears the tags the views were located by, now that each view has its slot.
        this.agreeCheckBox.setTag(null);
        this.birthDatePicker.setTag(null);
        this.saveButton.setTag(null);
        this.firstNameInput.setTag(null);
        this.firstNameLayout.setTag(null);
        this.lastNameInput.setTag(null);
        this.lastNameLayout.setTag(null);
        this.scrollView.setTag(null);
        this.nextButton.setTag(null);


        setRootTag(root);

        // Schedules the first pass with every bit group dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x40 is part of every mask in executeBindings, so the
            // next pass rebuilds all views. It also reattaches the view listeners, which only this
            // bit triggers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is set before 0x20 is raised, so the pass reads the new view model. 0x20 is in
     * every mask except the listener one, so all five LiveData are re-read and re-registered, and
     * the old view model's LiveData stop being observed.
     */
    @Override
    public void setViewModel(@Nullable PersonalInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property-change callbacks on this binding, then asks for a pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 last name, 1 validation,
        // 2 first name, 3 validation result, 4 marketing flag. Each handler ORs in the bit at the
        // same position; for example, slot 3 sets 0x8.
        switch (localFieldId) {
            case 0:
                return onFirstNameChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onBirthdateChanged((MutableLiveData<CalendarDate>) object, fieldId);
            case 2:
                return onLastNameChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onSettingsChanged((LiveData<UpdatePersonalInfoValidation>) object, fieldId);
            case 4:
                return onCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onFirstNameChanged(MutableLiveData<String> viewModelFirstName, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBirthdateChanged(MutableLiveData<CalendarDate> viewModelValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLastNameChanged(MutableLiveData<String> viewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSettingsChanged(LiveData<UpdatePersonalInfoValidation> viewModelValidationResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedChanged(MutableLiveData<Boolean> viewModelMarketingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the flags are copied and cleared under the lock, a change that lands during this
        // pass sets fresh bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for skipped blocks and null values: null text and errors, a 0/0/0 date and an
        // unchecked box. The six before/on/after text callbacks are never assigned, so they stay
        // null.
        String viewModelFirstNameGetValue = null;
        ResourceMessage ViewModelValidationResultGetValueLastNameError = null;
        ResourceMessage ViewModelValidationResultGetValueFirstNameError = null;
        androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged viewModelFirstNameCom = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelFirstNameCom2 = null;
        LiveData<UpdatePersonalInfoValidation> ViewModelValidationResult = null;
        UpdatePersonalInfoValidation ViewModelValidationResultGetValue = null;
        CalendarDate viewModelValidationGetValue = null;
        int viewModelValidationGetValueYear = 0;
        int viewModelValidationGetValueDay = 0;
        int viewModelValidationGetValueMonthIndex = 0;
        String viewModelLastNameGetValue = null;
        MutableLiveData<CalendarDate> viewModelValidation = null;
        MutableLiveData<String> viewModelFirstName = null;
        boolean viewModelMarketingEnabledGetValue = false;
        Boolean viewModelMarketingEnabledValue = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelLastNameCom2 = null;
        PersonalInfoViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelLastName = null;
        MutableLiveData<Boolean> viewModelMarketingEnabled = null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged viewModelLastNameCom = null;
        androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged viewModelLastNameCom3 = null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged viewModelFirstNameCom3 = null;
        NextClickListener viewModelCom = null;
        BackClickListener viewModelCom2 = null;

        // 0x7f is all seven bits, so any dirty state enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means an invalidate, a new view model or a last-name change. For example, if
            // only the last name changed, dirtyFlags is 0x1, so this block and the lastName write
            // at the end run and every other block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                viewModelLastName = null;
                if (viewModel != null) {
                    // read viewModel.lastName
                    viewModelLastName = viewModel.getLastName();
                }
                // Re-points slot 0 at the current LiveData; passing null unregisters it, so a
                // removed view model stops triggering passes.
                updateLiveDataRegistration(0, viewModelLastName);


                if (viewModelLastName != null) {
                    // read viewModel.lastName.getValue()
                    viewModelLastNameGetValue = viewModelLastName.getValue();
                }
            }
            // 0x62 covers the birth date in slot 1. Month, year and day stay 0 when the view
            // model, the LiveData or its value is null.
            if ((dirtyFlags & 0x62L) != 0) {

                viewModelValidation = null;
                if (viewModel != null) {
                    // read viewModel.validation
                    viewModelValidation = viewModel.getValidation();
                }
                // Slot 1 observes the LiveData itself; the picker listeners edit its value without
                // calling setValue on it.
                updateLiveDataRegistration(1, viewModelValidation);


                if (viewModelValidation != null) {
                    // read viewModel.validation.getValue()
                    viewModelValidationGetValue = viewModelValidation.getValue();
                }


                if (viewModelValidationGetValue != null) {
                    // read viewModel.validation.getValue().monthIndex
                    viewModelValidationGetValueMonthIndex = viewModelValidationGetValue.getMonthIndex();
                    // read viewModel.validation.getValue().year
                    viewModelValidationGetValueYear = viewModelValidationGetValue.getYear();
                    // read viewModel.validation.getValue().day
                    viewModelValidationGetValueDay = viewModelValidationGetValue.getDay();
                }
            }
            // 0x64 covers the first name in slot 2.
            if ((dirtyFlags & 0x64L) != 0) {

                viewModelFirstName = null;
                if (viewModel != null) {
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.getFirstName();
                }
                // Slot 2 is watched through onFieldChange case 2, which sets 0x4.
                updateLiveDataRegistration(2, viewModelFirstName);


                if (viewModelFirstName != null) {
                    // read viewModel.firstName.getValue()
                    viewModelFirstNameGetValue = viewModelFirstName.getValue();
                }
            }
            // 0x68 covers validationResult in slot 3; both name errors stay null when there is no
            // result.
            if ((dirtyFlags & 0x68L) != 0) {

                ViewModelValidationResult = null;
                if (viewModel != null) {
                    // read viewModel.validationResult
                    ViewModelValidationResult = viewModel.getValidationResult();
                }
                // Slot 3 is observed read-only as LiveData; this binding never writes to it.
                updateLiveDataRegistration(3, ViewModelValidationResult);


                if (ViewModelValidationResult != null) {
                    // read viewModel.validationResult.getValue()
                    ViewModelValidationResultGetValue = ViewModelValidationResult.getValue();
                }


                if (ViewModelValidationResultGetValue != null) {
                    // read viewModel.validationResult.getValue().lastNameError
                    ViewModelValidationResultGetValueLastNameError = ViewModelValidationResultGetValue.getLastNameError();
                    // read viewModel.validationResult.getValue().firstNameError
                    ViewModelValidationResultGetValueFirstNameError = ViewModelValidationResultGetValue.getFirstNameError();
                }
            }
            // 0x70 covers the marketing flag in slot 4; a null value unboxes to false, so the box
            // is shown unchecked.
            if ((dirtyFlags & 0x70L) != 0) {

                viewModelMarketingEnabled = null;
                if (viewModel != null) {
                    // read viewModel.marketingEnabled
                    viewModelMarketingEnabled = viewModel.getMarketingEnabled();
                }
                // Changes to slot 4 arrive through onFieldChange case 4 and set 0x10.
                updateLiveDataRegistration(4, viewModelMarketingEnabled);


                if (viewModelMarketingEnabled != null) {
                    // read viewModel.marketingEnabled.getValue()
                    viewModelMarketingEnabledValue = viewModelMarketingEnabled.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.marketingEnabled.getValue())
                viewModelMarketingEnabledGetValue = ViewDataBinding.safeUnbox(viewModelMarketingEnabledValue);
            }
            // 0x60: the click listeners depend only on the view model. With a null view model both
            // stay null, and the buttons lose their handlers below.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // click listeners are created once and rebound to the current view model
                    if (this.nextClickListener == null) {
                        this.nextClickListener = new NextClickListener();
                    }
                    // withViewModel hands back the cached instance itself, so the same listener
                    // object is reattached with its view model replaced.
                    viewModelCom = this.nextClickListener.withViewModel(viewModel);
                    if (this.backClickListener == null) {
                        this.backClickListener = new BackClickListener();
                    }
                    viewModelCom2 = this.backClickListener.withViewModel(viewModel);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // Write phase, in the same bit groups as the reads, so only views whose inputs changed
            // are touched.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelMarketingEnabledGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // View listeners are attached only under 0x40, that is, after construction or
            // invalidateAll. A new view model needs no reattach, because each inverse listener
            // reads the viewModel field when it fires.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkedListener);
            // All three text callbacks passed here are null, so only firstNameListener reacts to
            // typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) viewModelLastNameCom3
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModelFirstNameCom2, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) viewModelFirstNameCom3
                    , firstNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) viewModelFirstNameCom
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) viewModelLastNameCom2, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) viewModelLastNameCom
                    , lastNameListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Sets the picker to the year, month index and day read above and attaches the three
            // inverse listeners; no plain OnDateChangedListener is given.
            androidx.databinding.adapters.DatePickerBindingAdapter.setListeners(this.birthDatePicker, viewModelValidationGetValueYear, viewModelValidationGetValueMonthIndex, viewModelValidationGetValueDay
                    , (android.widget.DatePicker.OnDateChangedListener) null, yearChangedListener, monthChangedListener, dayChangedListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // saveButton runs onUpdateClicked and nextButton runs onDeleteAccountClicked; a null
            // listener removes the handler.
            this.saveButton.setOnClickListener(viewModelCom);
            this.nextButton.setOnClickListener(viewModelCom2);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The adapter's setText skips text equal to what is shown, so echoing the user's own
            // edit back does not reset the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Both layouts take their errors from the same validation result and receive null when
            // it has none.
            ViewExtensionsKt.setError(this.firstNameLayout, ViewModelValidationResultGetValueFirstNameError);
            ViewExtensionsKt.setError(this.lastNameLayout, ViewModelValidationResultGetValueLastNameError);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The last name is written last, under the same 0x61 mask as its read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastNameGetValue);
        }
    }

    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener {
        private PersonalInfoViewModel value;

        /**
         * Returning null for a null view model lets setOnClickListener drop the handler, so
         * onClick only runs with a view model set.
         */
        public BackClickListener withViewModel(PersonalInfoViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onDeleteAccountClicked; executeBindings attaches this
            // listener to nextButton.
            this.value.onDeleteAccountClicked(arg0);
        }
    }

    public static class NextClickListener implements android.view.View.OnClickListener {
        private PersonalInfoViewModel value;

        /**
         * Follows the same null rule as BackClickListener.
         */
        public NextClickListener withViewModel(PersonalInfoViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onUpdateClicked; this listener is attached to saveButton.
            this.value.onUpdateClicked(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.lastName
        flag 1 (0x2L): viewModel.validation
        flag 2 (0x4L): viewModel.firstName
        flag 3 (0x8L): viewModel.validationResult
        flag 4 (0x10L): viewModel.marketingEnabled
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag mapping end*/
    //end

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted and routed to setViewModel; any other id returns
        // false.
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((PersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
