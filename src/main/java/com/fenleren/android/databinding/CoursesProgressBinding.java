/*
 * Holds typed references to the nine views of a courses progress layout, so callers reach them
 * without looking each one up by id. A subclass finds every view and passes it to the constructor,
 * which stores each one once in a final field. The binding declares no variables and observes no
 * data.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoursesProgressBinding extends  ViewDataBinding {
    public final LinearLayout rootLayout;

    public final RecyclerView coursesRecyclerView;

    public final TextView emptyView;

    public final LinearLayout layoutCourses;

    public final ProgressBar levelProgressBar;

    public final TextView levelProgressTextView;

    public final TextView levelTextView;

    public final LinearLayout progressView;

    public final ProgressBar progressbarCourses;

    /**
     * The first three arguments go to ViewDataBinding unchanged. The other nine are stored one to
     * one in the field of the same name, so a subclass must pass them in exactly this order.
     */
    protected CoursesProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, RecyclerView coursesRecyclerView, TextView emptyView,
            LinearLayout layoutCourses, ProgressBar levelProgressBar, TextView levelProgressTextView,
            TextView levelTextView, LinearLayout progressView, ProgressBar progressbarCourses) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coursesRecyclerView = coursesRecyclerView;
        this.emptyView = emptyView;
        this.layoutCourses = layoutCourses;
        this.levelProgressBar = levelProgressBar;
        this.levelProgressTextView = levelProgressTextView;
        this.levelTextView = levelTextView;
        this.progressView = progressView;
        this.progressbarCourses = progressbarCourses;
    }
}
