/*
 * Abstract data binding base for a subscription page layout. It holds the page's views as public
 * final fields, plus a protected SubscriptionInSignupViewModel that subclasses supply through
 * setViewModel. The constructor stores the views by argument position, so the field each argument
 * fills is fixed by the assignments rather than by parameter names. For example, the priceTextView
 * argument fills pdfContent, and the bulletTwoTextView argument fills priceTextView.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.subscription.SubscriptionInSignupViewModel;

public abstract class SubscriptionPageBinding extends ViewDataBinding {
    public final ImageView imageView19;
    public final TextView textView25;
    public final TextView textView32;
    public final TextView priceTextView;
    public final ImageView pdfImageView;
    public final ScrollView contentScrollView;
    public final TextView offlineContent;
    public final TextView pdfTitle;
    public final TextView premiumPageTitle;
    public final TextView premiumPageContent;
    public final ImageView imageView11;
    public final ImageView correctionImageView;
    public final TextView offlineTitle;
    /**
     * Read through getViewModel; nothing in this class assigns it.
     */
    protected SubscriptionInSignupViewModel mViewModel;
    public final TextView screenTitle;
    public final TextView pdfContent;
    public final AppCompatButton subscribeLaterButton;
    public final AppCompatButton subscribeButton;
    public final TextView correctionTitle;
    public final TextView correctionContent;

    /**
     * Nineteen view arguments fill the nineteen view fields one to one, after the base class is
     * set up with the local field count. A subclass must pass its views in exactly this parameter
     * order.
     */
    protected SubscriptionPageBinding(Object bindingComponent, View root, int localFieldCount, TextView titleTextView, ImageView imageView, TextView subtitleTextView, ImageView headerImageView, ImageView backgroundImageView, TextView descriptionTextView, TextView introTextView, TextView priceTextView, ImageView closeImageView, TextView featureTextView, TextView featureTwoTextView, TextView featureThreeTextView, TextView priceNoteTextView, AppCompatButton subscribeButton, AppCompatButton secondaryButton, ScrollView contentScrollView, TextView bulletOneTextView, TextView bulletTwoTextView, TextView bulletThreeTextView) {
        super(bindingComponent, root, localFieldCount);
        this.correctionContent = titleTextView;
        this.correctionImageView = imageView;
        this.correctionTitle = subtitleTextView;
        this.imageView11 = headerImageView;
        this.imageView19 = backgroundImageView;
        this.offlineContent = descriptionTextView;
        this.offlineTitle = introTextView;
        this.pdfContent = priceTextView;
        this.pdfImageView = closeImageView;
        this.pdfTitle = featureTextView;
        this.premiumPageContent = featureTwoTextView;
        this.premiumPageTitle = featureThreeTextView;
        this.screenTitle = priceNoteTextView;
        this.subscribeButton = subscribeButton;
        this.subscribeLaterButton = secondaryButton;
        this.contentScrollView = contentScrollView;
        this.textView25 = bulletOneTextView;
        this.priceTextView = bulletTwoTextView;
        this.textView32 = bulletThreeTextView;
    }

    /**
     * Returns mViewModel as it stands, which is null until a subclass stores a model in it.
     */
    public SubscriptionInSignupViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(SubscriptionInSignupViewModel viewModel);
}
