/*
 * Abstract base of the generated binding for subscription_activity: the constructor takes the
 * usual ViewDataBinding values, then one view per field, and stores each in a public final field
 * so screen code reaches the views without findViewById.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Views of subscription_activity, one field per id or tagged layout; nothing is bound to them.
 */
public abstract class SubscriptionBindingBase extends ViewDataBinding {
    public final AppCompatButton cgvButton;
    public final ExpandableListView faqExpandableListView;
    public final LinearLayout linearLayout;
    public final AppCompatButton policiesButton;
    public final AppCompatButton subscribeMonthlyButton;
    public final ProgressBar subscribeProgressbar;
    public final AppCompatButton subscribeYearlyButton;
    public final LinearLayout monthlyLayout;
    /**
     * The layout's root is a ScrollView, exposed as rootLayout.
     */
    public final ScrollView rootLayout;
    public final TextView textViewPriceMonthly;
    public final TextView textViewPriceYearly;
    public final LinearLayout yearlyLayout;
    public final TextView yearlySubscriptionSaving;

    /**
     * Views come after the three ViewDataBinding values in field order; four are AppCompatButton
     * and three LinearLayout, so swapping two arguments of one type still compiles but wires the
     * wrong views.
     */
    protected SubscriptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton cgvButton
        , ExpandableListView faqExpandableListView
        , LinearLayout linearLayout
        , AppCompatButton policiesButton
        , AppCompatButton subscribeMonthlyButton
        , ProgressBar subscribeProgressbar
        , AppCompatButton subscribeYearlyButton
        , LinearLayout monthlyLayout
        , ScrollView rootLayout
        , TextView textViewPriceMonthly
        , TextView textViewPriceYearly
        , LinearLayout yearlyLayout
        , TextView yearlySubscriptionSaving
    ) {
        // Java requires super first; the component, root and local field count go to
        // ViewDataBinding before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so each is set exactly once here and never replaced.
        this.cgvButton = cgvButton;
        this.faqExpandableListView = faqExpandableListView;
        this.linearLayout = linearLayout;
        this.policiesButton = policiesButton;
        this.subscribeMonthlyButton = subscribeMonthlyButton;
        this.subscribeProgressbar = subscribeProgressbar;
        this.subscribeYearlyButton = subscribeYearlyButton;
        this.monthlyLayout = monthlyLayout;
        this.rootLayout = rootLayout;
        this.textViewPriceMonthly = textViewPriceMonthly;
        this.textViewPriceYearly = textViewPriceYearly;
        this.yearlyLayout = yearlyLayout;
        this.yearlySubscriptionSaving = yearlySubscriptionSaving;
    }
}
