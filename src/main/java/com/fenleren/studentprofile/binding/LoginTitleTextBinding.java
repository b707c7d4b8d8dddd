/*
 * Binds a title string to the label view. setTitle stores the string, marks dirty bit 1 and
 * schedules a rebind; executeBindings then writes the string into the label. Bit 2 is a full
 * refresh set by invalidateAll, which the constructor calls so the first pass writes the label
 * even before any title is set. No LiveData or observable fields are watched, so onFieldChange
 * always reports no change.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenleren.studentprofile.ProfileConstants;
import com.fenleren.studentprofile.R;

public class LoginTitleTextBinding extends LoginTitleBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;

    public LoginTitleTextBinding(DataBindingComponent obj, View view) {
        this(obj, view, mapBindings(obj, view, 6, includes, viewIdMap));
    }

    static {
        viewIdMap = new SparseIntArray();
        // The buttons and guidelines have no binding tags and are found by id at indices 2 to 5;
        // the root (0) and the label (1) are found by tag.
        viewIdMap.put(R.id.save_button, 2);
        viewIdMap.put(R.id.cancel_button, 3);
        viewIdMap.put(R.id.end_guideline, 4);
        viewIdMap.put(R.id.start_guideline, 5);
    }

    private LoginTitleTextBinding(DataBindingComponent obj, View view, Object[] objArr) {
        // Index 5 is passed as the start guideline and index 4 as the end guideline, matching the
        // id map above; the 0 means no observed fields.
        super((Object) obj, view, 0, (AppCompatButton) objArr[2], (AppCompatButton) objArr[3], (ConstraintLayout) objArr[0], (Guideline) objArr[5], (Guideline) objArr[4], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.title;
        // 3 is the title bit or the refresh bit; a null title clears the label's text.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.label, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // com.fenleren.studentprofile.binding.LoginTitleBinding
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces a change to the CODE_FIRST property before requesting the rebind.
        notifyPropertyChanged(ProfileConstants.CODE_FIRST);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false; a non-String value fails the cast.
        if (variableId != ProfileConstants.CODE_FIRST) return false;
        setTitle((String) variable);
        return true;
    }
}
