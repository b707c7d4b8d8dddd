/*
 * Drives the premium ruby rule screen from a RubyViewModel: the ruby-count LiveData fills the
 * header text, and the premium-status LiveData sets the main layout's visibility. setViewModel and
 * LiveData change callbacks set bits in a dirty word guarded by the instance lock. executeBindings
 * takes a snapshot of that word and clears it, re-reads and re-observes only the LiveData whose
 * bits are set, and writes the matching views. Bit 0x1 is the count text, 0x2 the status, 0x4 the
 * view model and 0x8 a full invalidate.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;
import com.fenleren.android.rubies.RubyViewModel;

public class PremiumRubyRuleBindingImpl extends PremiumRubyRuleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes= null;

    /**
     * The ids cover indexes 3 to 16. Indexes 0 to 2 hold the root, the header text and the main
     * layout, which carry bindings and are found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags=-1;

    static  {
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.rubyRuleToolbar, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.guidelineStart, 5);
        sViewsWithIds.put(R.id.guidelineEnd, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.subscribeTitle, 8);
        sViewsWithIds.put(R.id.premiumDescription, 9);
        sViewsWithIds.put(R.id.premiumImage, 10);
        sViewsWithIds.put(R.id.button4, 11);
        sViewsWithIds.put(R.id.separatorView, 12);
        sViewsWithIds.put(R.id.imageView6, 13);
        sViewsWithIds.put(R.id.textView3, 14);
        sViewsWithIds.put(R.id.textView4, 15);
        sViewsWithIds.put(R.id.button5, 16);
    }

    public PremiumRubyRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private  PremiumRubyRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves two LiveData observers: field 0 for the count text and
        // field 1 for the premium status.
        super(bindingComponent, root, 2, (AppCompatButton) bindings[11], (AppCompatButton) bindings[16],
                (Guideline) bindings[6], (Guideline) bindings[5], (ImageView) bindings[7], (ImageView) bindings[13],
                (ConstraintLayout) bindings[2], (TextView) bindings[9], (AppCompatImageView) bindings[10],
                (TextView) bindings[1], (Toolbar) bindings[3], (ConstraintLayout) bindings[0], (View) bindings[12],
                (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[14], (TextView) bindings[15]);
        // The tags on the three bound views are cleared once those views are resolved.
        this.main.setTag(null);
        this.rubyRuleHeader.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both the 0xd and 0xe masks, so a full invalidate refreshes the
                // header text and the main layout's visibility.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(RubyViewModel ViewModel) {
        // The model is stored before the flag is set, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is also in both masks, so a new model re-reads both LiveData and moves both
            // observers to them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field ids match the updateLiveDataRegistration calls in executeBindings; any other
        // id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A count-text change sets only 0x1. That bit is in 0xd but not in 0xe, so
                        // only the header text is refreshed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A status change sets 0x2. That bit is in 0xe but not in 0xd, so only the
                        // main layout's visibility is recomputed.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock. A change that arrives
            // while views are being written sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelVisibleViewGONEViewVISIBLE = 0;
        java.lang.Boolean ViewModelVisibleBoolean = null;
        java.lang.String ViewModelTitleGet = null;
        androidx.lifecycle.MutableLiveData<String> ViewModelTitle = null;
        boolean ViewModelVisibleBoolean_false = false;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelVisible = null;
        // The model is read once here, so every branch below uses the same model.
        com.fenleren.android.rubies.RubyViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        ViewModelTitle = viewModel.getRubyCountText();
                    }
                // When there is no model, null is passed, which drops any observer left on an
                // earlier model's LiveData. Otherwise field 0 starts observing the new LiveData.
                updateLiveDataRegistration(0, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read viewModel.title.get()
                    ViewModelTitleGet = ViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getPremiumStatus();
                    }
                updateLiveDataRegistration(1, viewModelVisible);


                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    ViewModelVisibleBoolean = viewModelVisible.getValue();
                }


                // A null LiveData or a null value unboxes to false, which leaves the main layout
                // visible.
                ViewModelVisibleBoolean_false = ViewDataBinding.safeUnbox(ViewModelVisibleBoolean);
            if((dirtyFlags & 0xeL) != 0) {
                if(ViewModelVisibleBoolean_false) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // a true value hides the main layout
                ViewModelVisibleViewGONEViewVISIBLE = ViewModelVisibleBoolean_false ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // This runs only when the status, model or full-invalidate bit is set; for a snapshot
            // of 0x1 it is skipped.
            this.main.setVisibility(ViewModelVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no model, or no count value, null text is written to the header.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rubyRuleHeader, ViewModelTitleGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Passing any other object type for it throws
        // ClassCastException at the cast.
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((RubyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
