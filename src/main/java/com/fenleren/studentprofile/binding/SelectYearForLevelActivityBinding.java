/*
 * Keeps the year selection modal in step with its SelectYearViewModel. The constructor maps nine
 * views and passes eight of them to ModalFormBinding. setViewModel and onFieldChange raise dirty
 * bits, and executeBindings reads those bits to refresh only the affected views. Two LiveData
 * slots are observed, the message at slot 0 and the selected year at slot 1, and their changes
 * come back through onFieldChange. Click handling runs through two reused listener objects that
 * forward to the view model.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenleren.android.curriculum.model2.SchoolYear;
import com.fenleren.studentprofile.ProfileConstants;
import com.fenleren.studentprofile.R;
import com.fenleren.studentprofile.modals.SelectYearViewModel;

/**
 * Binding of select_year_for_level_activity: the title follows viewModel.messageLiveData, the save button
 * is enabled once a year is selected and calls onSaveClicked, the "show more" text calls onLoadMoreClicked.
 */
public class SelectYearForLevelActivityBinding extends ModalFormBinding {

    /**
     * Ids map to array slots 1 to 8. Slot 0 is the root ConstraintLayout, which has no id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.select_year_save, 1);
        sViewsWithIds.put(R.id.top_guideline, 2);
        sViewsWithIds.put(R.id.bottom_guideline, 3);
        sViewsWithIds.put(R.id.select_year_divider, 4);
        sViewsWithIds.put(R.id.select_year_title, 5);
        sViewsWithIds.put(R.id.select_year_more, 6);
        sViewsWithIds.put(R.id.select_year_error, 7);
        sViewsWithIds.put(R.id.select_year_options, 8);
    }
    private final ConstraintLayout rootLayout;
    private SaveClickListener mSaveListener;
    private LoadMoreClickListener mLoadMoreListener;

    // Bit 0: title changed, bit 1: selected year changed, bit 2: view model changed, bit 3: full rebind.
    private long mDirtyFlags = -1;

    public SelectYearForLevelActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SelectYearForLevelActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local observable slots, matching the two updateLiveDataRegistration
        // indexes in executeBindings.
        super(bindingComponent, root, 2
                , (AppCompatButton) bindings[1]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (View) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (RadioGroup) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, and every mask in executeBindings includes 0x8, so
            // all three updates run.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the binding untouched.
        if (variableId != ProfileConstants.CODE_THIRD) return false;
        setViewModel((SelectYearViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(SelectYearViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in all three masks, so a new view model re-reads both LiveData and resets
            // both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ProfileConstants.CODE_THIRD);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the CODE_NONE field id counts. Local field 0, the message, sets bit 0, and any
        // other local field sets bit 1. For example, a selected-year change arrives as local field
        // 1 and sets 0x2.
        if (fieldId != ProfileConstants.CODE_NONE) return false;
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being set marks a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectYearViewModel viewModel = this.viewModel;
        String title = null;
        boolean yearSelected = false;
        SaveClickListener saveListener = null;
        LoadMoreClickListener loadMoreListener = null;
        // Mask 0xd is bits 0, 2 and 3: a message change, a new view model or a full rebind. With
        // flags 0x2 alone, 0x2 & 0xd is 0, so the title is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            MediatorLiveData<String> message = viewModel != null ? viewModel.getMessageLiveData() : null;
            // Switches observation in slot 0 to this LiveData, or drops it when null, so later
            // message changes reach onFieldChange.
            updateLiveDataRegistration(0, message);
            title = message != null ? message.getValue() : null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<SchoolYear> selectedYear = viewModel != null ? viewModel.getSelectedYearLiveData() : null;
            updateLiveDataRegistration(1, selectedYear);
            // The button is enabled only when a view model exists and its selected year holds a
            // non-null value.
            yearSelected = selectedYear != null && selectedYear.getValue() != null;
        }
        // Mask 0xc is bits 2 and 3. With no view model both listeners stay null, and the block
        // below then clears the click listeners.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            saveListener = (mSaveListener == null ? (mSaveListener = new SaveClickListener()) : mSaveListener).setValue(viewModel);
            loadMoreListener = (mLoadMoreListener == null ? (mLoadMoreListener = new LoadMoreClickListener()) : mLoadMoreListener).setValue(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.closeButton.setEnabled(yearSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.closeButton.setOnClickListener(saveListener);
            this.descriptionText.setOnClickListener(loadMoreListener);
        }
    }

    public static class SaveClickListener implements View.OnClickListener {
        private SelectYearViewModel value;

        public SaveClickListener setValue(SelectYearViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is non-null whenever this listener is attached, since executeBindings attaches
            // it only after setValue with a non-null model.
            this.value.onSaveClicked(view);
        }
    }

    public static class LoadMoreClickListener implements View.OnClickListener {
        private SelectYearViewModel value;

        public LoadMoreClickListener setValue(SelectYearViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onLoadMoreClicked(view);
        }
    }
}
