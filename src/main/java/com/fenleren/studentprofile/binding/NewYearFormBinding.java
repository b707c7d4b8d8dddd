/*
 * Binds the new-year form to a NewYearViewModel in both directions. Three LiveData values are
 * observed in slots 0 to 2: the latest school year, which fills the description and error texts;
 * canSubmit, which enables cancelButton; and isStudent, which checks the yes or no button and
 * shows or hides optionsGroup and errorText. Each change reaches onFieldChange and sets one dirty
 * bit. executeBindings then refreshes only the views whose mask overlaps the set bits. In the
 * other direction, two inverse listeners write the button state back into isStudent, and
 * ActionClickListener forwards cancelButton clicks to onSubmit.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenleren.android.curriculum.model2.SchoolYear;
import com.fenleren.studentprofile.ProfileConstants;
import com.fenleren.studentprofile.R;
import com.fenleren.studentprofile.newyear.NewYearViewModel;

public class NewYearFormBinding extends NewYearChoiceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 10 come from view ids; slots 0 to 6 are not listed and hold the views whose tags
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.new_year_profiles_layout, 7);
        sViewsWithIds.put(R.id.new_year_title, 8);
        sViewsWithIds.put(R.id.new_year_choice_group, 9);
        sViewsWithIds.put(R.id.new_year_save_button, 10);
    }
    private final ScrollView scrollView;
    /**
     * Reused across rebinds, with only its view model swapped.
     */
    private ActionClickListener mClickListener;
    // Writes the yes button's checked state back to the view model.
    private InverseBindingListener yesCheckedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Checked stores true and unchecked stores false, so isStudent mirrors the yes button.
            // Nothing is written when the view model or its LiveData is null.
            final boolean isChecked = yesButton.isChecked();
            NewYearViewModel viewModel = NewYearFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelIsStudent = viewModel.getIsStudent();
                if (viewModelIsStudent != null) {
                    // setValue triggers onChangeViewModelChecked, so the rebind that follows
                    // pushes the same value back to both buttons.
                    viewModelIsStudent.setValue(isChecked);
                }
            }
        }
    };
    // The no button stores the inverted state.
    private InverseBindingListener noCheckedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            final boolean isChecked = noButton.isChecked();
            NewYearViewModel viewModel = NewYearFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelIsStudent = viewModel.getIsStudent();
                if (viewModelIsStudent != null) {
                    // Storing the negation keeps the two listeners consistent. Picking no fires
                    // yes unchecked (false) and no checked (!true = false), so isStudent ends up
                    // false from both.
                    viewModelIsStudent.setValue(!isChecked);
                }
            }
        }
    };

    // Bits 0-2: observed fields changed, bit 3: view model changed, bit 4: full rebind requested.
    private long mDirtyFlags = -1;

    public NewYearFormBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, indices 0 to 10, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private NewYearFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves the three observation slots that updateLiveDataRegistration
        // fills and onFieldChange switches on.
        super(bindingComponent, root, 3
                , (RadioGroup) bindings[5]
                , (ConstraintLayout) bindings[7]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[3]
                , (RadioGroup) bindings[9]
                , (AppCompatButton) bindings[10]
                , (AppCompatButton) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        this.optionsGroup.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.yesButton.setTag(null);
        this.noButton.setTag(null);
        this.cancelButton.setTag(null);
        this.descriptionText.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 4 set, so every view is bound and the inverse listeners are
        // installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone selects every branch in executeBindings, because each mask there includes
            // bit 4.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(NewYearViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 is in every mask except 0x10. A new view model therefore re-reads all three
            // LiveData values and rebinds the click listener, but leaves the inverse listeners in
            // place.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ProfileConstants.CODE_THIRD);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the latest school
        // year, 1 is canSubmit and 2 is isStudent.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<SchoolYear>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<SchoolYear> ViewModelName, int fieldId) {
        // Only the CODE_NONE field id raises the bit. Any other id returns false and schedules
        // nothing.
        if (fieldId == ProfileConstants.CODE_NONE) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == ProfileConstants.CODE_NONE) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == ProfileConstants.CODE_NONE) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving mid-bind
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewYearViewModel viewModel = this.viewModel;
        int viewModelCheckedIsYesGoneViewVisible = 0;
        ActionClickListener viewModelOnSubmitListener;
        String errorTextString;
        String descriptionTextString;
        boolean viewModelCanSubmit;
        boolean viewModelCheckedIsYes;
        boolean viewModelCheckedIsNo;

        // 0x1f is all five bits. When none is set, every output keeps its default and the apply
        // steps below touch no view.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 is a view-model change or a full rebind. A LiveData change alone leaves the
            // listener null here, but the apply step checks the same mask, so the attached
            // listener is kept.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                ActionClickListener clickListener = this.mClickListener;
                if (clickListener == null) {
                    clickListener = new ActionClickListener();
                    this.mClickListener = clickListener;
                }
                viewModelOnSubmitListener = clickListener.setViewModel(viewModel);
            } else {
                viewModelOnSubmitListener = null;
            }
            // 0x19 means the school year, the view model or a full rebind. The name comes from
            // latestSchoolYear.getName(), or null if any link in that chain is null, and is
            // formatted into both strings.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.MutableLiveData<SchoolYear> viewModelName;
                if (viewModel != null) {
                    viewModelName = viewModel.getLatestSchoolYear();
                } else {
                    viewModelName = null;
                }
                // Registering slot 0 makes later changes to this LiveData call onFieldChange with
                // id 0; passing null drops any earlier registration in that slot.
                updateLiveDataRegistration(0, viewModelName);
                SchoolYear latestSchoolYear;
                if (viewModelName != null) {
                    latestSchoolYear = viewModelName.getValue();
                } else {
                    latestSchoolYear = null;
                }
                String viewModelNameGetName;
                if (latestSchoolYear != null) {
                    viewModelNameGetName = latestSchoolYear.getName();
                } else {
                    viewModelNameGetName = null;
                }
                errorTextString = errorText.getResources().getString(R.string.error_required, viewModelNameGetName);
                descriptionTextString = descriptionText.getResources().getString(R.string.new_year_select_subtitle, viewModelNameGetName);
            } else {
                descriptionTextString = null;
                errorTextString = null;
            }
            // 0x1a means canSubmit, the view model or a full rebind. A null LiveData or null value
            // unboxes to false, which disables cancelButton.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCanSubmitData;
                if (viewModel != null) {
                    viewModelCanSubmitData = viewModel.getCanSubmit();
                } else {
                    viewModelCanSubmitData = null;
                }
                updateLiveDataRegistration(1, viewModelCanSubmitData);
                viewModelCanSubmit = ViewDataBinding.safeUnbox(viewModelCanSubmitData != null ? viewModelCanSubmitData.getValue() : null);
            } else {
                viewModelCanSubmit = false;
            }
            // 0x1c means isStudent, the view model or a full rebind. For example, if isStudent
            // turns true, onChangeViewModelChecked sets 0x4. Since 0x4 & 0x1c is nonzero, yes is
            // checked, no is unchecked and the visibility stays 0, which is View.VISIBLE.
            long checkedDirtyFlags = dirtyFlags & 0x1cL;
            if (checkedDirtyFlags != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsStudent;
                if (viewModel != null) {
                    viewModelIsStudent = viewModel.getIsStudent();
                } else {
                    viewModelIsStudent = null;
                }
                updateLiveDataRegistration(2, viewModelIsStudent);
                viewModelCheckedIsYes = ViewDataBinding.safeUnbox(viewModelIsStudent != null ? viewModelIsStudent.getValue() : null);
                if (checkedDirtyFlags != 0) {
                    dirtyFlags |= viewModelCheckedIsYes ? 0x40L : 0x20L;
                }
                boolean notChecked = !viewModelCheckedIsYes;
                // Both false and null hide optionsGroup and errorText; only true keeps the default
                // of visible.
                if (!viewModelCheckedIsYes) {
                    viewModelCheckedIsYesGoneViewVisible = View.GONE;
                }
                // A null isStudent unboxes to false, so in that case the no button ends up
                // checked.
                viewModelCheckedIsNo = ViewDataBinding.safeUnbox(Boolean.valueOf(notChecked));
            } else {
                viewModelCheckedIsYes = false;
                viewModelCheckedIsNo = false;
            }
        } else {
            viewModelCheckedIsYes = false;
            viewModelOnSubmitListener = null;
            viewModelCanSubmit = false;
            descriptionTextString = null;
            errorTextString = null;
            viewModelCheckedIsNo = false;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            this.optionsGroup.setVisibility(viewModelCheckedIsYesGoneViewVisible);
            CompoundButtonBindingAdapter.setChecked(this.yesButton, viewModelCheckedIsYes);
            CompoundButtonBindingAdapter.setChecked(this.noButton, viewModelCheckedIsNo);
            this.errorText.setVisibility(viewModelCheckedIsYesGoneViewVisible);
        }
        // Only a full rebind installs the two-way listeners, so they are set once rather than on
        // every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener) null;
            CompoundButtonBindingAdapter.setListeners(this.yesButton, listener, yesCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.noButton, listener, noCheckedListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The enabled state of cancelButton follows canSubmit.
            this.cancelButton.setEnabled(viewModelCanSubmit);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Null when there is no view model, which removes the click handler.
            this.cancelButton.setOnClickListener(viewModelOnSubmitListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionTextString);
            TextViewBindingAdapter.setText(this.errorText, errorTextString);
        }
    }

    public static class ActionClickListener implements View.OnClickListener {
        private NewYearViewModel value;

        public ActionClickListener setViewModel(NewYearViewModel value) {
            this.value = value;
            // Returns null for a null model, so the button gets no handler instead of one that
            // would call onSubmit on null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // This listener is only attached after a non-null view model has been set, so value is
            // present when a click arrives.
            this.value.onSubmit(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false, which tells the caller the variable does not belong to this
        // binding.
        if (variableId != ProfileConstants.CODE_THIRD) return false;
        setViewModel((NewYearViewModel) variable);
        return true;
    }
}
