/*
 * Binds one Subscription to a details row. The details text shows the formatted end date through a
 * string resource and is visible only when the subscription is not active. The subtitle shows the
 * offer title, and the web or Apple label is shown according to the pricing market. setViewModel
 * and invalidateAll each set a bit in dirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits under the object lock, reads the model once and pushes the results into
 * the views. No observable fields are watched, so changes inside the Subscription reach the views
 * only when the model is set again or everything is invalidated.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenleren.android.R;
import com.fenleren.android.common.presentation.ViewExtensionsKt;
import com.fenleren.android.subscription2.PaymentMarket;
import com.fenleren.android.subscription2.Subscription;

public class SubscriptionDetailsBinding extends FooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // These ids have no expressions; mapBindings stores include9 in slot 5 and frameLayout3 in
        // slot 6 of the bindings array.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.include9, 5);
        viewIds.put(R.id.frameLayout3, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x2. Bit 0x1 marks a new model and bit 0x2 marks a
     * full invalidation.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    public SubscriptionDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a seven-slot array: slot 0 is the root layout, slots 1
        // to 4 are views bound by expressions, and slots 5 and 6 come from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private SubscriptionDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The local field count is 0 because nothing is observed, and the casts must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[6]
                , (View) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that were used to locate views during mapping, now that the references
        // are held.
        this.rootLayout.setTag(null);
        this.detailsText.setTag(null);
        this.subtitleText.setTag(null);
        this.webLabel.setTag(null);
        this.appleLabel.setTag(null);

        setRootTag(root);
        // Schedules the first bind so the views reflect the initial null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full invalidation already covers what bit 0x1
                // would trigger.
                dirtyFlags = 0x2L;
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
    public void setViewModel(@Nullable Subscription viewModel) {
        // Stored before marking bit 0x1, so the next executeBindings reads this model.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // binding id of the bound variable
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so bits set while binding runs survive and
            // cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        Subscription viewModel = this.viewModel;
        boolean androidViewModelLoading4Boolean = false;
        String parentViewModelOfferTitle = null;
        boolean parentViewModelPricingApple = false;
        boolean parentViewModelPricingWeb = false;
        String parentContextResourcesGetStringViewModelFormattedEndR0 = null;
        // Mask 0x3 matches either a new model or a full invalidation, and either one recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {
                PaymentMarket parentViewModelPricingAppleParentViewModelPricingWebParentViewModelPricing = null;
                String parentViewModelFormattedEnd = null;

                // With a null model the defaults stand: isActive reads as false, so after
                // inversion detailsText is visible; pricing is null, so both market labels are
                // hidden; and a null end date is passed to the format string.
                if (viewModel != null) {
                    // read viewModel.isActive()
                    androidViewModelLoading4Boolean = viewModel.isActive();
                    // read viewModel.pricing
                    parentViewModelPricingAppleParentViewModelPricingWebParentViewModelPricing = viewModel.getPricing();
                    // read viewModel.formattedEnd
                    parentViewModelFormattedEnd = viewModel.getFormattedEnd();
                    // read viewModel.offerTitle
                    parentViewModelOfferTitle = viewModel.getOfferTitle();
                }

                // read !viewModel.isActive()
                androidViewModelLoading4Boolean = !androidViewModelLoading4Boolean;
                // read viewModel.pricing == PaymentMarket.APPLE
                parentViewModelPricingApple = (parentViewModelPricingAppleParentViewModelPricingWebParentViewModelPricing) == (PaymentMarket.APPLE);
                // read viewModel.pricing == PaymentMarket.WEB
                parentViewModelPricingWeb = (parentViewModelPricingAppleParentViewModelPricingWebParentViewModelPricing) == (PaymentMarket.WEB);
                // read context.resources.getString(R.string.inactive_android_subscription_details, viewModel.formattedEnd)
                parentContextResourcesGetStringViewModelFormattedEndR0 = detailsText.getResources().getString(R.string.inactive_android_subscription_details, parentViewModelFormattedEnd);
        }
        // Uses the same mask to keep reading separate from view writes. For example, an active WEB
        // subscription hides detailsText, shows webLabel and hides appleLabel.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.detailsText, parentContextResourcesGetStringViewModelFormattedEndR0);
                ViewExtensionsKt.setVisible(this.detailsText, androidViewModelLoading4Boolean);
                TextViewBindingAdapter.setText(this.subtitleText, parentViewModelOfferTitle);
                ViewExtensionsKt.setVisible(this.webLabel, parentViewModelPricingWeb);
                ViewExtensionsKt.setVisible(this.appleLabel, parentViewModelPricingApple);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fenleren.android.BR.viewModel == variableId) {
            setViewModel((Subscription) variable);
        }
        else {
            // Any other variable id returns false, so callers know the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
