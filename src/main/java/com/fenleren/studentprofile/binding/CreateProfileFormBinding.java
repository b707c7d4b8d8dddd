/*
 * Binds the create-profile layout to a CreateProfileViewModel so that save-button clicks are
 * forwarded to the model. The public constructor locates the views by tag and id, the private one
 * stores them and schedules a first pass, and executeBindings then attaches the click listener.
 * Changes are tracked as bits in mDirtyFlags: 1 for the included toolbar, 2 for the model and 4
 * for a full refresh. The bits are set under the object lock and consumed in one swap by
 * executeBindings. The included toolbar binding is invalidated, rebound, checked for pending work
 * and given the lifecycle owner alongside this one.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.fenleren.studentprofile.ProfileConstants;
import com.fenleren.studentprofile.R;
import com.fenleren.studentprofile.create.CreateProfileViewModel;

public class CreateProfileFormBinding extends CreateProfileBinding {
    /**
     * Room for eight views; the static block registers one included layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray viewIdMap;
    private CreateClickListener clickListener;
    private long mDirtyFlags;
    private final AppBarLayout appBar2;
    private final LinearLayout contentLayout2;

    public CreateProfileFormBinding(DataBindingComponent obj, View view) {
        this(obj, view, mapBindings(obj, view, 8, includes, viewIdMap));
    }

    static {
        // Declares that the view at index 2 contains the included layout, whose binding is placed
        // at index 4 of the mapped array.
        includes.setIncludes(2, new String[]{"profile_variant_choice"}, new int[]{4}, new int[]{R.layout.profile_variant_choice});
        viewIdMap = new SparseIntArray();
        // These ids map views without binding tags to array indices 5 to 7; the other indices are
        // filled from the views' binding tags, which the constructor then clears with
        // setTag(null).
        viewIdMap.put(R.id.gender_group, 5);
        viewIdMap.put(R.id.form_title_text, 6);
        viewIdMap.put(R.id.container_layout, 7);
    }

    private CreateProfileFormBinding(DataBindingComponent obj, View view, Object[] objArr) {
        // The 1 tells ViewDataBinding there is one observed field, slot 0, which onFieldChange
        // treats as the included toolbar.
        super((Object) obj, view, 1, (AppCompatButton) objArr[3], (CoordinatorLayout) objArr[0], (LinearOptionsBinding) objArr[4], (RadioGroup) objArr[5], (TextView) objArr[6], (LinearLayout) objArr[7]);
        this.mDirtyFlags = -1;
        this.saveButton.setTag(null);
        this.appBar.setTag(null);
        setContainedBinding(this.includedToolbar);
        this.appBar2 = (AppBarLayout) objArr[1];
        this.appBar2.setTag(null);
        this.contentLayout2 = (LinearLayout) objArr[2];
        this.contentLayout2.setTag(null);
        setRootTag(view);
        // Sets flag 4 so the first pass runs every branch; with no model set yet, that pass gives
        // the save button a null click listener.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        // Reading and clearing the flags in one locked step means a change flagged while this pass
        // runs stays set for the next one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 6 selects the model flag (2) and the refresh flag (4), so a toolbar change alone skips
        // the listener work. Example: j = 1 gives j2 = 0, and only the toolbar is rebound.
        long j2 = j & 6;
        CreateClickListener createClickListener = null;
        if (!(j2 == 0 || this.viewModel == null)) {
            CreateClickListener createClickListener2 = this.clickListener;
            if (createClickListener2 == null) {
                createClickListener2 = new CreateClickListener();
                this.clickListener = createClickListener2;
            }
            // One listener instance is kept and pointed at the current model, so repeated passes
            // don't allocate new ones.
            createClickListener = createClickListener2.withViewModel(this.viewModel);
        }
        if (j2 != 0) {
            // When the model is null, createClickListener is still null here, so this clears the
            // save button's click listener.
            this.saveButton.setOnClickListener(createClickListener);
        }
        // Runs on every pass, so the toolbar's own pending changes are applied after this
        // binding's.
        executeBindingsOn(this.includedToolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces any earlier bits, since flag 4 alone already
            // makes executeBindings run every branch.
            this.mDirtyFlags = 4;
        }
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work here too.
        return this.includedToolbar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        // Field 0 is the only observed field; any other id reports no change.
        return onIncludedToolbarChange((LinearOptionsBinding) obj, i2);
    }

    private boolean onIncludedToolbarChange(LinearOptionsBinding linearOptionsBinding, int i) {
        // Only the CODE_NONE change id marks the binding dirty; other ids return false and leave
        // the flags as they are.
        if (i != ProfileConstants.CODE_NONE) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // com.fenleren.studentprofile.binding.CreateProfileBinding
    public void setViewModel(CreateProfileViewModel createProfileViewModel) {
        this.viewModel = createProfileViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Tells observers of this binding that the property with id CODE_THIRD changed, before
        // scheduling the rebind that picks up flag 2.
        notifyPropertyChanged(ProfileConstants.CODE_THIRD);
        super.requestRebind();
    }

    public static class CreateClickListener implements View.OnClickListener {
        private CreateProfileViewModel viewModel;

        public CreateClickListener withViewModel(CreateProfileViewModel createProfileViewModel) {
            this.viewModel = createProfileViewModel;
            // Returns null for a null model, so the caller ends up setting no listener rather than
            // one that would call into a missing model.
            return createProfileViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onCreateClicked(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != ProfileConstants.CODE_THIRD) return false;
        // Only CODE_THIRD is accepted. A value of another type fails the cast with
        // ClassCastException, while null passes and clears the model.
        setViewModel((CreateProfileViewModel) variable);
        return true;
    }
}
