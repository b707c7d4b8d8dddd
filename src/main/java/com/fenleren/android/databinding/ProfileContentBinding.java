/*
 * Declares the profile screen's views together with the AccountViewModel they bind to. The views
 * include a set of TwoLineItemBinding rows, images, buttons, a scroll view, guidelines, a shimmer
 * loader, an AvatarBinding and a MySchoolButtonView. Subclasses pass every view through the
 * constructor in its parameter order and implement setContentModel; getContentModel returns
 * whatever mContentModel last held. Fields typed as bindings stand for nested layouts, whose own
 * views are reached through those bindings, for example TwoLineItemBinding's primaryText.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenleren.android.account.AccountViewModel;
import com.fenleren.android.myschool.button.ui.MySchoolButtonView;

abstract public class ProfileContentBinding extends ViewDataBinding {
    /**
     * A nested item layout; its text is set through the TwoLineItemBinding setters setTitle and
     * setSubtitle.
     */
    public final TwoLineItemBinding headerLayout;
    public final ImageView avatarImage;
    public final TextView changeProfileTextView;
    public final TwoLineItemBinding scoreLayout;
    public final NestedScrollView scrollView;
    public final TwoLineItemBinding emailItemLayout;
    public final TextView titleText;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final TwoLineItemBinding rowLayout;
    public final AppCompatButton primaryButton;
    public final TwoLineItemBinding statusLayout;
    public final MySchoolButtonView schoolButton;
    public final AvatarBinding notificationCountView;
    public final TwoLineItemBinding cardLayout;
    public final AppCompatButton secondaryButton;
    public final TwoLineItemBinding footerLayout;
    public final TwoLineItemBinding contentLayout;
    public final ImageView iconImage;
    public final ShimmerFrameLayout loadingShimmer;
    public final LinearLayout container;
    public final AppCompatTextView subtitleText;
    public final AppCompatButton actionButton;
    public final TwoLineItemBinding detailLayout;
    public final TwoLineItemBinding subscriptionsItemLayout;
    public final TextView supportPhoneNumber;
    public final TextView hintText;
    /**
     * Null until a model is stored; getContentModel returns it unchanged.
     */
    protected AccountViewModel mContentModel;

    /**
     * Arguments are matched by position, not by name, and several parameter names differ from the
     * fields they fill. nameText goes to changeProfileTextView, infoLayout to emailItemLayout,
     * toolbarLayout to notificationCountView, extraLayout to subscriptionsItemLayout and labelText
     * to supportPhoneNumber. Reordering parameters or call-site arguments therefore silently swaps
     * views.
     */
    protected ProfileContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TwoLineItemBinding headerLayout
        , ImageView avatarImage
        , TextView nameText
        , TwoLineItemBinding scoreLayout
        , NestedScrollView scrollView
        , TwoLineItemBinding infoLayout
        , TextView titleText
        , Guideline startGuideline
        , Guideline endGuideline
        , TwoLineItemBinding rowLayout
        , AppCompatButton primaryButton
        , TwoLineItemBinding statusLayout
        , MySchoolButtonView schoolButton
        , AvatarBinding toolbarLayout
        , TwoLineItemBinding cardLayout
        , AppCompatButton secondaryButton
        , TwoLineItemBinding footerLayout
        , TwoLineItemBinding contentLayout
        , ImageView iconImage
        , ShimmerFrameLayout loadingShimmer
        , LinearLayout container
        , AppCompatTextView subtitleText
        , AppCompatButton actionButton
        , TwoLineItemBinding detailLayout
        , TwoLineItemBinding extraLayout
        , TextView labelText
        , TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.changeProfileTextView = nameText;
        this.scoreLayout = scoreLayout;
        this.scrollView = scrollView;
        this.emailItemLayout = infoLayout;
        this.titleText = titleText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.rowLayout = rowLayout;
        this.primaryButton = primaryButton;
        this.statusLayout = statusLayout;
        this.schoolButton = schoolButton;
        this.notificationCountView = toolbarLayout;
        this.cardLayout = cardLayout;
        this.secondaryButton = secondaryButton;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.loadingShimmer = loadingShimmer;
        this.container = container;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.detailLayout = detailLayout;
        this.subscriptionsItemLayout = extraLayout;
        this.supportPhoneNumber = labelText;
        this.hintText = hintText;
    }
    /**
     * Declared without a body here. getContentModel reads mContentModel, so an implementation has
     * to store the model there for the getter to see it.
     */
    public abstract void setContentModel(AccountViewModel contentModel);
    public AccountViewModel getContentModel() {
        return mContentModel;
    }
}
