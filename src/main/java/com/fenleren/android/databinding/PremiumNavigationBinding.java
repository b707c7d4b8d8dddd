/*
 * Declares the views that the course content binding shares: the root CoordinatorLayout, the
 * scroll view, two included bindings, the error view and the not-premium view.
 * CourseContentBinding passes them from its mapped slots through the protected constructor, and
 * callers use the public final fields.
 */
package com.fenleren.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.common.databinding.ToolbarNavigationBinding;
import com.fenleren.android.common.view.NavigationErrorView;
import com.fenleren.android.parentdashboard.view.customviews.UserNotPremiumView;

public abstract class PremiumNavigationBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final NestedScrollView contentScrollView;
    /**
     * Holds the binding of the included content_courses layout; the toolbar binding is
     * toolbarModel.
     */
    @NonNull
    public final CoursesProgressBinding toolbarNavigation;
    @NonNull
    public final NavigationErrorView navigationErrorView;
    @NonNull
    public final ToolbarNavigationBinding toolbarModel;
    @NonNull
    public final UserNotPremiumView parentNotPremiumView;
    /**
     * CourseContentBinding fills these parameters, in order, from slots 0, 5, 4, 6, 3 and 7.
     */
    protected PremiumNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorLayout, NestedScrollView contentScrollView
        , CoursesProgressBinding toolbarNavigation, NavigationErrorView navigationErrorView
        , ToolbarNavigationBinding toolbarModel, UserNotPremiumView parentNotPremiumView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.contentScrollView = contentScrollView;
        this.toolbarNavigation = toolbarNavigation;
        this.navigationErrorView = navigationErrorView;
        this.toolbarModel = toolbarModel;
        this.parentNotPremiumView = parentNotPremiumView;
    }
}
