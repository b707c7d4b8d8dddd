/*
 * Declares the views that the categories screen binding shares: the included categories content
 * and toolbar bindings, the scroll view, the root CoordinatorLayout and the error view.
 * CategoriesBinding supplies them from its mapped slots through the protected constructor, and
 * callers reach them through the public final fields.
 */
package com.fenleren.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.common.databinding.ToolbarNavigationBinding;
import com.fenleren.android.common.view.NavigationErrorView;

public abstract class NavigationScrollBinding extends ViewDataBinding {
    @NonNull
    public final CoursesTabsBinding categoriesContent;
    @NonNull
    public final NestedScrollView contentScrollView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final NavigationErrorView navigationErrorView;
    @NonNull
    public final ToolbarNavigationBinding toolbarModel;
    /**
     * Parameter order fixes the mapping: CategoriesBinding passes slot 4 as categoriesContent and
     * slot 3 as toolbarModel.
     */
    protected NavigationScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoursesTabsBinding categoriesContent, NestedScrollView contentScrollView
        , CoordinatorLayout coordinatorLayout, NavigationErrorView navigationErrorView
        , ToolbarNavigationBinding toolbarModel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoriesContent = categoriesContent;
        this.contentScrollView = contentScrollView;
        this.coordinatorLayout = coordinatorLayout;
        this.navigationErrorView = navigationErrorView;
        this.toolbarModel = toolbarModel;
    }
}
