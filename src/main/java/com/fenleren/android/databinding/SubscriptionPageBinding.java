package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.subscription.SubscriptionInSignupViewModel;

/**
 * Base binding for the signup subscription page. It exposes the views and the view model, and
 * subclasses write the model through setViewModel.
 */
public abstract class SubscriptionPageBinding extends ViewDataBinding {
    public final ImageView backgroundImageView;
    public final TextView bulletOneTextView;
    public final TextView bulletThreeTextView;
    public final TextView bulletTwoTextView;
    public final ImageView closeImageView;
    public final ScrollView contentScrollView;
    public final TextView descriptionTextView;
    public final TextView featureTextView;
    public final TextView featureThreeTextView;
    public final TextView featureTwoTextView;
    public final ImageView headerImageView;
    public final ImageView imageView;
    public final TextView introTextView;
    /**
     * The current view model. It stays null until setViewModel runs, and getViewModel returns it
     * as it stands.
     */
    protected SubscriptionInSignupViewModel mViewModel;
    public final TextView priceNoteTextView;
    public final TextView priceTextView;
    public final AppCompatButton secondaryButton;
    public final AppCompatButton subscribeButton;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    /**
     * The parameter order differs from the field order. Generated subclasses pass views
     * positionally, so a reordering here has to be mirrored in every call.
     */
    protected SubscriptionPageBinding(Object bindingComponent, View root, int localFieldCount, TextView titleTextView, ImageView imageView, TextView subtitleTextView, ImageView headerImageView, ImageView backgroundImageView, TextView descriptionTextView, TextView introTextView, TextView priceTextView, ImageView closeImageView, TextView featureTextView, TextView featureTwoTextView, TextView featureThreeTextView, TextView priceNoteTextView, AppCompatButton subscribeButton, AppCompatButton secondaryButton, ScrollView contentScrollView, TextView bulletOneTextView, TextView bulletTwoTextView, TextView bulletThreeTextView) {
        super(bindingComponent, root, localFieldCount);
        this.titleTextView = titleTextView;
        this.imageView = imageView;
        this.subtitleTextView = subtitleTextView;
        this.headerImageView = headerImageView;
        this.backgroundImageView = backgroundImageView;
        this.descriptionTextView = descriptionTextView;
        this.introTextView = introTextView;
        this.priceTextView = priceTextView;
        this.closeImageView = closeImageView;
        this.featureTextView = featureTextView;
        this.featureTwoTextView = featureTwoTextView;
        this.featureThreeTextView = featureThreeTextView;
        this.priceNoteTextView = priceNoteTextView;
        this.subscribeButton = subscribeButton;
        this.secondaryButton = secondaryButton;
        this.contentScrollView = contentScrollView;
        this.bulletOneTextView = bulletOneTextView;
        this.bulletTwoTextView = bulletTwoTextView;
        this.bulletThreeTextView = bulletThreeTextView;
    }

    public SubscriptionInSignupViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implementations must store the model in mViewModel and schedule a rebind, since the views
     * read it only in executeBindings.
     */
    public abstract void setViewModel(SubscriptionInSignupViewModel viewModel);
}
