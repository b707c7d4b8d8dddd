/*
 * Binds a ParentSubscriptionViewModel to a row whose checkbox shows and edits whether the current
 * subscription is visible in the parent dashboard. Three LiveData values of the model
 * (subscription details text, the subscription itself and the loading flag) are registered as
 * local fields 0, 1 and 2. A change to one of them sets its own dirty bit, while setting the model
 * (0x8) or invalidating (0x10) reaches every output. executeBindings recomputes only the parts
 * whose bits are set and updates the views. The checkbox writes back through an inverse listener,
 * and clicks are forwarded to the model's onUpdateClick.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenleren.android.BR;
import com.fenleren.android.R;
import com.fenleren.android.subscription2.Subscription;
import com.fenleren.android.settings.subscriptions.parent.ParentSubscriptionViewModel;

public class SubscriptionToggleBinding extends AbstractSubscriptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // These ids have no expressions; slots 4 to 6 become the divider and the two market
        // labels.
        viewIds.put(R.id.include9, 4);
        viewIds.put(R.id.textView55, 5);
        viewIds.put(R.id.textView56, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created on the first bind that has a model, then reused with each new model.
     */
    private ClickHandler clickHandler;
    private InverseBindingListener checkedListener;
    /**
     * Bits are 0x1 details, 0x2 subscription, 0x4 loading, 0x8 new model and 0x10 full
     * invalidation; -1 marks everything pending until the constructor resets it.
     */
    private long dirtyFlags = -1;

    public SubscriptionToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private SubscriptionToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 3 matches the three LiveData registrations. By the superclass
        // parameter order, slot 1 becomes detailsText, slot 2 titleText, slot 5 webLabel and slot
        // 6 appleLabel.
        super(bindingComponent, root, 3
                , (CheckBox) bindings[3]
                , (View) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );

        // When the checkbox changes, this inverse listener writes isChecked into the Subscription
        // currently held by the model's LiveData. It calls the setter on that object in place and
        // does not call setValue on the LiveData.
        checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of isChecked: plain data binding expression
                // viewModel.subscription.visibleInParentDashboard
                ParentSubscriptionViewModel viewModel = SubscriptionToggleBinding.this.viewModel;
                Subscription subscriptionValue = null;
                boolean viewModelIsNull = false;
                Subscription subscriptionVisibleInParentDashboard = null;
                boolean viewModelSubscriptionIsNull = false;
                boolean viewModelSubscriptionValueIsNull = false;
                boolean checkboxChecked = checkBox.isChecked();


                // Each ...IsNull flag holds true when its value is non-null, so the write happens
                // only when the model, the LiveData and its value all exist; otherwise the toggle
                // is not stored anywhere.
                viewModelIsNull = viewModel != null;
                if (viewModelIsNull) {

                    MutableLiveData<Subscription> viewModelSubscription = viewModel.getSubscription();
                    viewModelSubscriptionIsNull = viewModelSubscription != null;
                    if (viewModelSubscriptionIsNull) {

                        subscriptionValue = viewModelSubscription.getValue();
                        viewModelSubscriptionValueIsNull = subscriptionValue != null;
                        if (viewModelSubscriptionValueIsNull) {
                            subscriptionVisibleInParentDashboard = subscriptionValue;

                            subscriptionVisibleInParentDashboard.setVisibleInParentDashboard(checkboxChecked);
                        }
                    }
                }
            }
        };
        // Clears the tags that were used to locate views during mapping.
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsText.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // The first bind sets only 0x10, which every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 is enough: every branch in executeBindings matches it, and it
                // alone installs the checked listener.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    @SuppressWarnings("unchecked")
    public void setViewModel(@Nullable ParentSubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 reruns every branch except the listener installation, which needs 0x10.
            dirtyFlags |= 0x8L;
        }
        // binding id of the bound variable
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each handler marks
        // its own bit.
        switch (localFieldId) {
            case 0 :
                return onViewModelSubscriptionDetailsChange((LiveData<String>) object, fieldId);
            case 1 :
                return onViewModelSubscriptionChange((MutableLiveData<Subscription>) object, fieldId);
            case 2 :
                return onViewModelLoading5Change((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelSubscriptionDetailsChange(LiveData<String> viewModelSubscriptionDetails, int fieldId) {
        // LiveData changes arrive as BR._all; returning true requests a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelSubscriptionChange(MutableLiveData<Subscription> viewModelSubscription, int fieldId) {
        // Same pattern for slot 1, marking the subscription bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelLoading5Change(MutableLiveData<Boolean> viewModelLoading5, int fieldId) {
        // Same pattern for slot 2, marking the loading bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits raised while binding set up another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String viewModelSubscriptionDetailsGet = null;
        Subscription viewModelSubscriptionValue = null;
        MutableLiveData<Boolean> viewModelLoading5 = null;
        Boolean viewModelLoading5Get = null;
        boolean viewModelSubscriptionValueVisibleInParentDashboard = false;
        String viewModelSubscriptionValueOfferTitle = null;
        ParentSubscriptionViewModel viewModel = this.viewModel;
        ClickHandler androidViewModelOnUpdateClick = null;
        boolean androidViewModelLoading5Boolean = false;
        LiveData<String> viewModelSubscriptionDetails = null;
        MutableLiveData<Subscription> viewModelSubscription = null;
        // 0x1f matches any bit, and the nested masks pick what to recompute. For example, a
        // loading change alone (0x4) matches only the 0x1c branch.
        if ((dirtyFlags & 0x1fL) != 0) {

                // With a null model the handler stays null, so setOnClickListener below clears any
                // earlier listener.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel::onUpdateClick
                    androidViewModelOnUpdateClick = (((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setValue(viewModel));
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subscriptionDetails
                        viewModelSubscriptionDetails = viewModel.getSubscriptionDetails();
                    }
                    // Registering slot 0 moves the observer to the current LiveData, or drops it
                    // when null, so later changes call onFieldChange(0, ...).
                    updateLiveDataRegistration(0, viewModelSubscriptionDetails);
                    if (viewModelSubscriptionDetails != null) {
                        // read viewModel.subscriptionDetails.get()
                        viewModelSubscriptionDetailsGet = viewModelSubscriptionDetails.getValue();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subscription
                        viewModelSubscription = viewModel.getSubscription();
                    }
                    // Same for slot 1. A null LiveData or value leaves the checkbox unchecked and
                    // the offer title null.
                    updateLiveDataRegistration(1, viewModelSubscription);
                    if (viewModelSubscription != null) {
                        // read viewModel.subscription.get()
                        viewModelSubscriptionValue = viewModelSubscription.getValue();
                    }
                    if (viewModelSubscriptionValue != null) {
                        // read viewModel.subscription.get().offerTitle
                        viewModelSubscriptionValueOfferTitle = viewModelSubscriptionValue.getOfferTitle();
                        // read viewModel.subscription.get().visibleInParentDashboard
                        viewModelSubscriptionValueVisibleInParentDashboard = viewModelSubscriptionValue.isVisibleInParentDashboard();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading5
                        viewModelLoading5 = viewModel.getLoading();
                    }
                    // Same for slot 2. A null or false loading value unboxes to false and inverts
                    // to true.
                    updateLiveDataRegistration(2, viewModelLoading5);
                    if (viewModelLoading5 != null) {
                        // read viewModel.loading5.get()
                        viewModelLoading5Get = viewModelLoading5.getValue();
                    }
                    // read !viewModel.loading5.get()
                    androidViewModelLoading5Boolean = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelLoading5Get)));
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // Enabled unless loading is true, so the box cannot be toggled while loading.
                this.checkBox.setEnabled(androidViewModelLoading5Boolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The checked state and detailsText both follow the subscription value, and
            // detailsText receives the offer title.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSubscriptionValueVisibleInParentDashboard);
            TextViewBindingAdapter.setText(this.detailsText, viewModelSubscriptionValueOfferTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null handler removes the click listener.
            this.checkBox.setOnClickListener(androidViewModelOnUpdateClick);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on full invalidation, so the inverse listener is attached once, with no
            // plain checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener) null, checkedListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // titleText receives the subscription details string.
                TextViewBindingAdapter.setText(this.titleText, viewModelSubscriptionDetailsGet);
        }
    }

    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener {
        /**
         * The model that clicks are forwarded to, replaced on each rebind that has a non-null
         * model.
         */
        private ParentSubscriptionViewModel value;
        public ClickHandler setValue(ParentSubscriptionViewModel value) {
            this.value = value;
            // Returns null for a null model so the caller sets no listener; otherwise it returns
            // this same instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUpdateClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((ParentSubscriptionViewModel) variable);
        }
        else {
            // Any other variable id returns false, so callers know the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
