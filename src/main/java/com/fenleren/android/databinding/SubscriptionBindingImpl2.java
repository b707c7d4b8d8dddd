/*
 * Binds a subscription layout to an AndroidSubscriptionViewModel. Three of the model's LiveData
 * supply two texts and the visibility of the content group and the progress bar, and a reusable
 * click listener sends button taps to the model. setViewModel and LiveData callbacks set bits in a
 * dirty word guarded by the instance lock. executeBindings takes and clears that word, re-reads
 * and re-observes only the sources whose bits are set, and writes only the affected views. Bit 0x1
 * is the details text, 0x2 loading, 0x4 the subscription, 0x8 the model and 0x10 a full
 * invalidate.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenleren.android.R;
import com.fenleren.android.common.presentation.ViewExtensionsKt;

public class SubscriptionBindingImpl2 extends SubscriptionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes= null;

    /**
     * Only the divider is found by id, at index 6. Indexes 1 to 5 are bound views found by their
     * layout tags, and index 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags=-1;

    private final ConstraintLayout mboundView0;

    /**
     * Kept across passes, so one listener object serves every model; setValue changes which model
     * it forwards to.
     */
    private SubscribeClickListener  mViewModelSubscribeAndroidViewOnClickListener;

    static  {
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.include5, 6);
    }

    public SubscriptionBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private  SubscriptionBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives observer fields 0, 1 and 2, for the details text, the
        // loading flag and the subscription.
        super(bindingComponent, root, 3, (AppCompatButton) bindings[3], (Group) bindings[5], (View) bindings[6],
                (ProgressBar) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        this.actionButton.setTag(null);
        this.contentGroup.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingProgress.setTag(null);
        this.subscriptionDetails.setTag(null);
        this.subscriptionPlan.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside each of the masks 0x18, 0x19, 0x1a and 0x1c. So a full
                // invalidate refreshes the listener, both texts and both visibility updates.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(com.fenleren.android.settings.subscriptions.android.AndroidSubscriptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in all four masks, so a new model rebuilds every binding and moves all
            // three observers to its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the field id that was given to updateLiveDataRegistration; unknown ids return
        // false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSubscribed((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPlan((androidx.lifecycle.MutableLiveData<com.fenleren.android.subscription2.AndroidSubscription>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets 0x1. Among the view masks only 0x19 matches it, so only the text
                        // fed from getSubscriptionDetails is rewritten.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsSubscribed(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsSubscribed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets 0x2, which only 0x1a matches among the view masks. For a snapshot
                        // of 0x2, 0x2 & 0x1a = 0x2 but 0x2 & 0x18 = 0, so the listener is left
                        // alone.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPlan(androidx.lifecycle.MutableLiveData<com.fenleren.android.subscription2.AndroidSubscription> ViewModelPlan, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets 0x4, which 0x1c matches, so only the subscription label is re-read
                        // and rewritten.
                        mDirtyFlags |= 0x4L;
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
            // Taking and zeroing the flags in one locked step means bits set by callbacks during
            // the view writes wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPlanGetLabel = null;
        androidx.lifecycle.MutableLiveData<com.fenleren.android.subscription2.AndroidSubscription> viewModelPlan = null;
        java.lang.Boolean viewModelIsSubscribedBoolean = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelIsSubscribed = null;
        boolean viewModelIsSubscribedBoolean_false = false;
        boolean viewModelIsNotSubscribed = false;
        LiveData<String> viewModelTitle = null;
        SubscriptionBindingImpl2.SubscribeClickListener viewModelSubscribeAndroidViewOnClickListener = null;
        java.lang.String viewModelTitleGet = null;
        com.fenleren.android.settings.subscriptions.android.AndroidSubscriptionViewModel viewModel = mViewModel;
        com.fenleren.android.subscription2.AndroidSubscription viewModelPlanGet = null;

        // 0x1f is the union of all five bits. With a zero snapshot nothing is read and no view is
        // written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // the click listener is created once and reused
                        if (mViewModelSubscribeAndroidViewOnClickListener == null) {
                            mViewModelSubscribeAndroidViewOnClickListener = new SubscribeClickListener();
                        }
                        // setValue returns the listener itself for a non-null model. With a null
                        // model this branch is skipped, the local stays null, and the button's
                        // listener is cleared below.
                        viewModelSubscribeAndroidViewOnClickListener = mViewModelSubscribeAndroidViewOnClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getSubscriptionDetails();
                    }
                // When there is no model the source is null, which releases any observer that
                // field 0 held on an earlier model's LiveData.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSubscribed
                        viewModelIsSubscribed = viewModel.getLoading();
                    }
                updateLiveDataRegistration(1, viewModelIsSubscribed);


                if (viewModelIsSubscribed != null) {
                    // read viewModel.isSubscribed.get()
                    viewModelIsSubscribedBoolean = viewModelIsSubscribed.getValue();
                }


                // safeUnbox turns a null LiveData or a null value into false, and the second flag
                // is always the negation of the first.
                viewModelIsSubscribedBoolean_false = ViewDataBinding.safeUnbox(viewModelIsSubscribedBoolean);
                viewModelIsNotSubscribed = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelIsSubscribedBoolean_false));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.plan
                        viewModelPlan = viewModel.getSubscription();
                    }
                updateLiveDataRegistration(2, viewModelPlan);


                if (viewModelPlan != null) {
                    // read viewModel.plan.get()
                    viewModelPlanGet = viewModelPlan.getValue();
                }


                // A missing model, LiveData or subscription each leaves the label null, and that
                // null is passed to the text view below.
                if (viewModelPlanGet != null) {
                    // read viewModel.plan.get().label
                    viewModelPlanGetLabel = viewModelPlanGet.getLabel();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs only on a model change or a full invalidate. A null listener removes click
            // handling from the button.
            this.actionButton.setOnClickListener(viewModelSubscribeAndroidViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewExtensionsKt.setVisible(this.contentGroup, viewModelIsSubscribedBoolean_false);
            ViewExtensionsKt.setVisible(this.loadingProgress, viewModelIsNotSubscribed);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionDetails, viewModelPlanGetLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionPlan, viewModelTitleGet);
        }
    }
    /**
     * Forwards button clicks to onSubscriptionClick on whichever model setValue stored last.
     */
    public static class SubscribeClickListener implements android.view.View.OnClickListener{
        private com.fenleren.android.settings.subscriptions.android.AndroidSubscriptionViewModel value;
        public SubscribeClickListener setValue(com.fenleren.android.settings.subscriptions.android.AndroidSubscriptionViewModel value) {
            this.value = value;
            // Returns null for a null model, so in that case the caller gets no listener at all.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the model.
            this.value.onSubscriptionClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false without changing any
        // state.
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((com.fenleren.android.settings.subscriptions.android.AndroidSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
