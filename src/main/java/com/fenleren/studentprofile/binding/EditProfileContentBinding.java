/*
 * Shows an EditProfileViewModel on the edit-profile layout. It displays the profile's level text,
 * a save button hidden for the main profile and the label of the model's primary item. It also
 * sets a click listener that sends edit-button taps to the model's onSubmit. Both LiveData values
 * are watched through observed-field slots 0 and 1, so a change in either sets a dirty bit and
 * schedules executeBindings. The dirty bits are 1 for the profile, 2 for the primary item, 4 for a
 * new model and 8 for a full refresh; each view is updated only when one of its bits is set.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenleren.android.network.common.base.Identified;
import com.fenleren.android.curriculum.model.Readable;
import com.fenleren.android.curriculum.model.StudentProfile;
import com.fenleren.studentprofile.ProfileConstants;
import com.fenleren.studentprofile.R;
import com.fenleren.studentprofile.edit.EditProfileViewModel;

public class EditProfileContentBinding extends EditProfileBinding {
    /**
     * No included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private EditClickListener clickListener;
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final TextView nameLabel;

    public EditProfileContentBinding(DataBindingComponent obj, View view) {
        this(obj, view, mapBindings(obj, view, 7, includes, viewIdMap));
    }

    static {
        // Views without binding tags go to indices 5 and 6 of the seven-slot array; the rest are
        // located by tag.
        viewIdMap.put(R.id.edit_avatar_image, 5);
        viewIdMap.put(R.id.container_layout, 6);
    }

    private EditProfileContentBinding(DataBindingComponent obj, View view, Object[] objArr) {
        // The 2 reserves observed-field slots for the profile and primary-item LiveData. Index 4
        // is the save button and index 3 the edit button.
        super((Object) obj, view, 2, (ImageView) objArr[5], (AppCompatButton) objArr[4], (TextView) objArr[2], (AppCompatButton) objArr[3], (LinearLayout) objArr[6]);
        this.saveButton.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.nameLabel = (TextView) objArr[1];
        this.nameLabel.setTag(null);
        this.editButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        EditClickListener editClickListener;
        String str;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditProfileViewModel editProfileViewModel = this.viewModel;
        int i = 0;
        // 15 covers all four bits, so any change enters this block; with j == 0 nothing is
        // computed and nothing is applied below.
        long j4 = j & 15;
        String str3 = null;
        if (j4 != 0) {
            // 12 is the model bit (4) or the refresh bit (8): the listener is only rebuilt when
            // the model itself may have changed.
            if ((j & 12) == 0 || editProfileViewModel == null) {
                editClickListener = null;
            } else {
                EditClickListener editClickListener2 = this.clickListener;
                if (editClickListener2 == null) {
                    editClickListener2 = new EditClickListener();
                    this.clickListener = editClickListener2;
                }
                editClickListener = editClickListener2.withViewModel(editProfileViewModel);
            }
            if ((j & 13) != 0) {
                MutableLiveData<StudentProfile> profile = editProfileViewModel != null ? editProfileViewModel.getProfile() : null;
                // Registers the current profile LiveData in slot 0 in place of the previous one,
                // so a later value change reaches onUserChanged; passing null removes the
                // registration.
                updateLiveDataRegistration(0, profile);
                StudentProfile studentProfile = profile != null ? profile.getValue() : null;
                Readable readable;
                boolean z2;
                if (studentProfile != null) {
                    readable = studentProfile.getReadable();
                    // A missing profile counts as not main, so the save button stays visible with
                    // visibility 0.
                    z2 = studentProfile.isMainProfile();
                } else {
                    z2 = false;
                    readable = null;
                }
                if ((j & 13) != 0) {
                    j = z2 ? j | 32 : j | 16;
                }
                str = readable != null ? readable.getLevel() : null;
                if (z2) {
                    // 8 is View.GONE, so the save button is hidden for the main profile. Example:
                    // isMainProfile() true gives i = 8, while false or no profile leaves i = 0,
                    // View.VISIBLE.
                    i = 8;
                }
            } else {
                str = null;
            }
            if ((j & 14) != 0) {
                MutableLiveData<Identified> school = editProfileViewModel != null ? editProfileViewModel.getPrimaryItem() : null;
                // Same registration for the primary item in slot 1, so its changes come back
                // through onSchoolChanged.
                updateLiveDataRegistration(1, school);
                Identified identified = school != null ? school.getValue() : null;
                if (identified != null) {
                    str3 = identified.getLabel();
                }
            }
        } else {
            str = null;
            editClickListener = null;
        }
        // 13 is the profile, model or refresh bit. Example: a profile change alone gives j = 1, so
        // this block runs while the label (j & 14 == 0) and the listener (j & 12 == 0) stay
        // untouched.
        if ((j & 13) != 0) {
            this.saveButton.setVisibility(i);
            TextViewBindingAdapter.setText(this.nameText, str);
        }
        long j5 = j & 14;
        if (j5 != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, str3);
        }
        long j6 = j & 12;
        if (j6 != 0) {
            // With a null model the listener is null, which clears the edit button's click
            // handling.
            this.editButton.setOnClickListener(editClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Flag 8 alone reaches every branch of executeBindings, so earlier bits need not be
            // kept.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the profile LiveData and slot 1 the primary item, matching the registrations
        // made in executeBindings.
        if (i == 0) {
            return onUserChanged((MutableLiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onSchoolChanged((MutableLiveData) obj, i2);
    }

    private boolean onUserChanged(MutableLiveData<StudentProfile> rVar, int i) {
        // Only the CODE_NONE change id sets the profile bit; other ids are ignored and return
        // false.
        if (i != ProfileConstants.CODE_NONE) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSchoolChanged(MutableLiveData<Identified> rVar, int i) {
        if (i != ProfileConstants.CODE_NONE) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // com.fenleren.studentprofile.binding.EditProfileBinding
    public void setViewModel(EditProfileViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Announces the CODE_THIRD property change, then schedules a rebind that picks up flag 4.
        notifyPropertyChanged(ProfileConstants.CODE_THIRD);
        super.requestRebind();
    }

    public static class EditClickListener implements View.OnClickListener {
        private EditProfileViewModel viewModel;

        public EditClickListener withViewModel(EditProfileViewModel editProfileViewModel) {
            this.viewModel = editProfileViewModel;
            // Returns null for a null model, so the edit button gets no listener instead of one
            // that would call a null model.
            return editProfileViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onSubmit(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != ProfileConstants.CODE_THIRD) return false;
        // Accepts only CODE_THIRD; a value of another type throws ClassCastException at the cast.
        setViewModel((EditProfileViewModel) variable);
        return true;
    }
}
