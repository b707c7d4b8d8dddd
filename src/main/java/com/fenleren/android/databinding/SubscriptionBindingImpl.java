/*
 * Concrete binding for the subscription layout. mapBindings fills a thirteen-slot array in which
 * slot 0 is the root ScrollView, slots 1 and 2 are LinearLayouts, and slots 3 to 12 are views
 * found through the id table. The array is unpacked by position into the SubscriptionBindingBase
 * constructor. With no variables and no observed fields, the dirty flag only tracks whether the
 * initial pass is still pending.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.R;

public class SubscriptionBindingImpl extends SubscriptionBindingBase {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // Each id maps to the slot that the constructor casts below. Adding a view means updating
        // both this table and the 13 passed to mapBindings.
        sViewsWithIds.put(R.id.yearlySubscriptionSaving, 3);
        sViewsWithIds.put(R.id.yearlyLayout, 4);
        sViewsWithIds.put(R.id.textViewPriceYearly, 5);
        sViewsWithIds.put(R.id.subscribeYearlyButton, 6);
        sViewsWithIds.put(R.id.textViewPriceMonthly, 7);
        sViewsWithIds.put(R.id.subscribeMonthlyButton, 8);
        sViewsWithIds.put(R.id.subscribe_progressbar, 9);
        sViewsWithIds.put(R.id.faqExpandableListView, 10);
        sViewsWithIds.put(R.id.cgvButton, 11);
        sViewsWithIds.put(R.id.policiesButton, 12);
    }

    public SubscriptionBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private SubscriptionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the order of the base constructor's parameters, not slot order. Zero
        // local fields are declared, matching onFieldChange never reporting a change.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[11], (ExpandableListView) bindings[10], (LinearLayout) bindings[2], (AppCompatButton) bindings[12], (AppCompatButton) bindings[8], (ProgressBar) bindings[9], (AppCompatButton) bindings[6], (LinearLayout) bindings[1], (ScrollView) bindings[0], (TextView) bindings[7], (TextView) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to find the three views that have no entry in the
        // id table.
        this.linearLayout.setTag(null);
        this.monthlyLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a pending pass; the constructor's -1 is replaced here before the
            // first pass runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever requests a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only clears the flag that
        // hasPendingBindings reads.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because the layout declares none.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
