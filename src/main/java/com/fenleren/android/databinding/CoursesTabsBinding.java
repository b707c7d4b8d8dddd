/*
 * Exposes the root layout, category list, course label and tab strip of a courses tab layout as
 * final fields. The subclass constructor fills them once, and the binding declares no variables or
 * observed data.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class CoursesTabsBinding extends  ViewDataBinding {
    public final LinearLayout rootLayout;

    public final RecyclerView categoriesRecyclerView;

    public final TextView courseTextView;

    public final TabLayout teachingTabs;

    /**
     * The arguments after the first three map one to one, in this order, onto the fields.
     */
    protected CoursesTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout,
            RecyclerView categoriesRecyclerView, TextView courseTextView, TabLayout teachingTabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.courseTextView = courseTextView;
        this.teachingTabs = teachingTabs;
    }
}
