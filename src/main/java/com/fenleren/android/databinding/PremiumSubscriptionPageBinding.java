/*
 * Binds the premium subscription page to a SubscriptionInSignupViewModel. Its only dynamic output
 * is the price LiveData's value written into priceTextView. The constructor maps nineteen slots,
 * with the root ScrollView at 0 and priceTextView at 1. setViewModel sets dirty bit 0x2, a price
 * change sets bit 0x1, and invalidateAll sets bit 0x4. executeBindings uses a single mask, 0x7, so
 * any of these bits re-reads the whole viewModel to LiveData to value chain and sets the text.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;
import com.fenleren.android.subscription.SubscriptionInSignupViewModel;

public class PremiumSubscriptionPageBinding extends SubscriptionPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the id'd views slots 2 to 18; the constructor reads slots 0 and 1 as contentScrollView
     * and priceTextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.screenTitle, 2);
        sViewsWithIds.put(R.id.textView25, 3);
        sViewsWithIds.put(R.id.subscribeButton, 4);
        sViewsWithIds.put(R.id.subscribeLaterButton, 5);
        sViewsWithIds.put(R.id.textView32, 6);
        sViewsWithIds.put(R.id.imageView11, 7);
        sViewsWithIds.put(R.id.premiumPageTitle, 8);
        sViewsWithIds.put(R.id.premiumPageContent, 9);
        sViewsWithIds.put(R.id.pdfImageView, 10);
        sViewsWithIds.put(R.id.pdfTitle, 11);
        sViewsWithIds.put(R.id.pdfContent, 12);
        sViewsWithIds.put(R.id.correctionImageView, 13);
        sViewsWithIds.put(R.id.correctionTitle, 14);
        sViewsWithIds.put(R.id.correctionContent, 15);
        sViewsWithIds.put(R.id.imageView19, 16);
        sViewsWithIds.put(R.id.offlineTitle, 17);
        sViewsWithIds.put(R.id.offlineContent, 18);
    }

    public PremiumSubscriptionPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is the array size for slots 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PremiumSubscriptionPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; for example
        // slot 15 comes first and the root ScrollView at slot 0 is sixteenth. The local field
        // count is 1, for the price LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Only the two views without ids in the map carry binding tags to clear; setRootTag then
        // tags the root.
        this.contentScrollView.setTag(null);
        this.priceTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within mask 0x7, so full invalidation re-reads and re-applies the
                // price.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(SubscriptionInSignupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 13 is the id this binding reports for the viewModel property.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the price LiveData registered in executeBindings, whatever the
                // handler's name.
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPriceLiveData, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the price dirty; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets updates made during this pass set new
            // bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPriceLiveDataGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPriceLiveData = null;
        com.fenleren.android.subscription.SubscriptionInSignupViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.priceLiveData
                    viewModelPriceLiveData = viewModel.getPriceLiveData();
                }
                // Called even with null, so a replaced or cleared view model stops observation of
                // the previous LiveData.
                updateLiveDataRegistration(0, viewModelPriceLiveData);


                if (viewModelPriceLiveData != null) {
                    // read viewModel.priceLiveData.get()
                    viewModelPriceLiveDataGet = viewModelPriceLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the view model, the LiveData or its value is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTextView, viewModelPriceLiveDataGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.priceLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false.
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((SubscriptionInSignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
