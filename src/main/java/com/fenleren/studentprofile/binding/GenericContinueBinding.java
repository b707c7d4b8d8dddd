/*
 * Binds a modal layout to a GenericModalViewModel so that tapping closeButton calls the view
 * model's validate with the tapped view. The constructor maps eight views into an array, hands six
 * of them to GenericModalBinding by position and keeps the scroll view and root layout itself.
 * setViewModel and invalidateAll raise bits in mDirtyFlags and ask for a rebind. executeBindings
 * later reads and clears those bits and, if either bit is set, attaches a reused
 * ContinueClickListener, or removes the handler when no view model is set.
 */
package com.fenleren.studentprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.studentprofile.ProfileConstants;
import com.fenleren.studentprofile.R;
import com.fenleren.studentprofile.modals.generic.GenericModalViewModel;

public class GenericContinueBinding extends GenericModalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 to 7 of the bindings array; slots 0 to 2 are not listed and hold
     * the scroll view, root layout and close button, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.modalSeparator, 3);
        sViewsWithIds.put(R.id.textTitle, 4);
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.right_guideline, 6);
        sViewsWithIds.put(R.id.left_guideline, 7);
    }
    private final ScrollView scrollView;
    private final ConstraintLayout rootLayout;
    /**
     * Created on the first bind that has a non-null view model and reused after that, with only
     * its view model swapped.
     */
    private ContinueClickListener mClickListener;

    // Bit 0: view model changed, bit 1: full rebind requested.
    private long mDirtyFlags = -1;

    public GenericContinueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GenericContinueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[7]
                , (Guideline) bindings[6]
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (AppCompatButton) bindings[2]
                , (LinearLayout) bindings[5]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 1 set, so closeButton gets its listener, or null if no view
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setViewModel(GenericModalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ProfileConstants.CODE_THIRD);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setViewModel arriving during
            // binding raises fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GenericContinueBinding.ContinueClickListener viewModelOnContinueListener = null;
        GenericModalViewModel viewModel = this.viewModel;

        // Mask 0x3 covers both bits. For example, setViewModel after a bind leaves 0x1, and 0x1 &
        // 0x3 is nonzero, so the listener is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelOnContinueListener = (mClickListener == null) ? (mClickListener = new ContinueClickListener().setViewModel(viewModel)) : mClickListener.setViewModel(viewModel);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(viewModelOnContinueListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ContinueClickListener implements View.OnClickListener {
        private GenericModalViewModel value;

        public ContinueClickListener setViewModel(GenericModalViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, which then removes the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.validate(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which reports the variable as unknown and leaves the binding
        // unchanged.
        if (variableId != ProfileConstants.CODE_THIRD) return false;
        setViewModel((GenericModalViewModel) variable);
        return true;
    }
}
