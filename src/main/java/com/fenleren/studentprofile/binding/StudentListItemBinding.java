/*
 * Binds one list row to a SchoolingModel, showing the level's full label in summaryText and the
 * school year's name in infoText. The constructor maps 31 view slots, passes them by position to
 * ProfileSummaryBinding and clears the tags of the three bound views. setViewModel stores the
 * model, raises bit 0 and schedules a rebind. executeBindings then reads both names and writes
 * them, null included, whenever bit 0 or bit 1 is set. Nothing inside the model is observed, so
 * later changes to the same model show only after another setViewModel or invalidateAll.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenleren.android.curriculum.model2.Level;
import com.fenleren.android.curriculum.model2.SchoolYear;
import com.fenleren.studentprofile.ProfileConstants;
import com.fenleren.studentprofile.R;
import com.fenleren.studentprofile.list.SchoolingModel;

public class StudentListItemBinding extends ProfileSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 30 come from view ids. Slots 0 to 2 are absent here; with the root layout in slot
     * 0, they match the three views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.summary_image, 3);
        sViewsWithIds.put(R.id.summary_barrier, 4);
        sViewsWithIds.put(R.id.summary_first_text, 5);
        sViewsWithIds.put(R.id.summary_second_text, 6);
        sViewsWithIds.put(R.id.summary_third_text, 7);
        sViewsWithIds.put(R.id.summary_fourth_text, 8);
        sViewsWithIds.put(R.id.summary_fifth_text, 9);
        sViewsWithIds.put(R.id.summary_sixth_text, 10);
        sViewsWithIds.put(R.id.summary_seventh_text, 11);
        sViewsWithIds.put(R.id.summary_eighth_text, 12);
        sViewsWithIds.put(R.id.summary_ninth_text, 13);
        sViewsWithIds.put(R.id.summary_tenth_text, 14);
        sViewsWithIds.put(R.id.summary_eleventh_text, 15);
        sViewsWithIds.put(R.id.right_guideline, 16);
        sViewsWithIds.put(R.id.left_guideline, 17);
        sViewsWithIds.put(R.id.summary_twelfth_text, 18);
        sViewsWithIds.put(R.id.summary_thirteenth_text, 19);
        sViewsWithIds.put(R.id.summary_fourteenth_text, 20);
        sViewsWithIds.put(R.id.summary_fifteenth_text, 21);
        sViewsWithIds.put(R.id.summary_sixteenth_text, 22);
        sViewsWithIds.put(R.id.summary_first_group, 23);
        sViewsWithIds.put(R.id.summary_second_group, 24);
        sViewsWithIds.put(R.id.summary_third_group, 25);
        sViewsWithIds.put(R.id.summary_fourth_group, 26);
        sViewsWithIds.put(R.id.summary_fifth_group, 27);
        sViewsWithIds.put(R.id.summary_sixth_group, 28);
        sViewsWithIds.put(R.id.summary_seventh_group, 29);
        sViewsWithIds.put(R.id.summary_eighth_group, 30);
    }

    // Bit 0: view model changed, bit 1: full rebind requested.
    private long mDirtyFlags = -1;

    public StudentListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 31 slots: the highest slot in sViewsWithIds, 30, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private StudentListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots strictly by position, so reordering these casts would
        // assign views to different fields.
        super(bindingComponent, root, 0
                , (Group) bindings[30]
                , (TextView) bindings[22]
                , (TextView) bindings[13]
                , (Barrier) bindings[4]
                , (ImageView) bindings[3]
                , (Group) bindings[26]
                , (Group) bindings[27]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (Guideline) bindings[17]
                , (Guideline) bindings[16]
                , (TextView) bindings[2]
                , (Group) bindings[28]
                , (TextView) bindings[20]
                , (TextView) bindings[11]
                , (Group) bindings[29]
                , (TextView) bindings[21]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (Group) bindings[24]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (Group) bindings[25]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (Group) bindings[23]
                , (TextView) bindings[9]
        );
        this.summaryText.setTag(null);
        this.infoText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with bit 1 set, so the first pass writes both texts, as null if no model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending flags with bit 1, which the 0x3 mask in executeBindings treats
            // the same as a view-model change.
            mDirtyFlags = 0x2L;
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
    public void setViewModel(SchoolingModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that the CODE_SECOND variable changed; setVariable accepts that same
        // id.
        notifyPropertyChanged(ProfileConstants.CODE_SECOND);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setViewModel arriving mid-bind
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSchoolYearName = null;
        String viewModelLevelFullLabel = null;

        SchoolingModel viewModel = this.viewModel;
        // 0x3 matches either bit. For example, setViewModel after a bind leaves 0x1, and 0x1 & 0x3
        // = 0x1, so both texts are rebuilt.
        long dirtyViewModelFlags = dirtyFlags & 0x3;
        // With a null model both names stay null, and the step below still writes them, so both
        // texts are set to null.
        if (dirtyViewModelFlags != 0 && viewModel != null) {
            SchoolYear viewModelSchoolYear = viewModel.getSchoolYear();
            Level viewModelSchoolYearVariable = viewModel.getLevel();

            // Each name falls back to null on its own, so a missing school year leaves infoText
            // null while the level label still shows.
            viewModelSchoolYearName = viewModelSchoolYear != null ? viewModelSchoolYear.getName() : null;
            viewModelLevelFullLabel = viewModelSchoolYearVariable != null ? viewModelSchoolYearVariable.getFullLabel() : null;
        }

        if (dirtyViewModelFlags != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelLevelFullLabel);
            TextViewBindingAdapter.setText(this.infoText, viewModelSchoolYearName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only CODE_SECOND is accepted; any other id returns false without touching the model.
        if (variableId != ProfileConstants.CODE_SECOND) return false;
        setViewModel((SchoolingModel) variable);
        return true;
    }
}
