/*
 * Declares the typed view fields and the view-model variable for a premium ruby rule screen, and
 * leaves the binding logic to a subclass. The subclass constructor supplies every view.
 * setViewModel, which the subclass implements, stores the model in mViewModel, and the subclass's
 * bindings read the ruby count text and premium status from it. Callers set the model through
 * setViewModel and read it back with getViewModel.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.rubies.RubyViewModel;

public abstract class PremiumRubyRuleBinding extends  ViewDataBinding {
    public final AppCompatButton button4;

    public final AppCompatButton button5;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final ImageView imageView2;

    public final ImageView imageView6;

    public final ConstraintLayout main;

    public final TextView premiumDescription;

    public final AppCompatImageView premiumImage;

    public final TextView rubyRuleHeader;

    public final Toolbar toolbar;

    /**
     * This field is a ConstraintLayout, not a scroll view; the subclass passes the layout root
     * here.
     */
    public final ConstraintLayout scrollView;

    public final View separatorView;

    public final TextView subscribeTitle;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    /**
     * Stays null until setViewModel runs; getViewModel returns whatever was last set, including
     * null.
     */
    protected RubyViewModel mViewModel;

    /**
     * The toolbar arrives as rubyRuleToolbar and is stored in toolbar. Every other argument goes
     * to the field of the same name.
     */
    protected PremiumRubyRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button4,
            AppCompatButton button5, Guideline guidelineEnd, Guideline guidelineStart, ImageView imageView2,
            ImageView imageView6, ConstraintLayout main, TextView premiumDescription,
            AppCompatImageView premiumImage, TextView rubyRuleHeader, Toolbar rubyRuleToolbar,
            ConstraintLayout scrollView, View separatorView, TextView subscribeTitle, TextView textView2,
            TextView textView3, TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button4 = button4;
        this.button5 = button5;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.imageView2 = imageView2;
        this.imageView6 = imageView6;
        this.main = main;
        this.premiumDescription = premiumDescription;
        this.premiumImage = premiumImage;
        this.rubyRuleHeader = rubyRuleHeader;
        this.toolbar = rubyRuleToolbar;
        this.scrollView = scrollView;
        this.separatorView = separatorView;
        this.subscribeTitle = subscribeTitle;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    /**
     * The subclass implementation stores the model, marks it dirty and schedules a rebind, so
     * bound views pick it up.
     */
    public abstract void setViewModel(RubyViewModel viewModel);

    public RubyViewModel getViewModel() {
        return mViewModel;
    }
}
