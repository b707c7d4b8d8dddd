/*
 * Binds the course content screen: a CoordinatorLayout root, an app bar holding an included
 * toolbar_navigation layout, a content LinearLayout holding an included content_courses layout,
 * and a scroll view, an error view and a not-premium view found by id. mapBindings fills an
 * eight-slot array, which the private constructor passes to PremiumNavigationBinding. No variables
 * are bound, so the class passes invalidation, pending checks, the lifecycle owner and execution
 * on to the two included bindings. It keeps their change bits in mDirtyFlags.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CourseContentBinding extends PremiumNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViews;

    static {
        // Eight slots: 0 the root, 1 the app bar, 2 the content layout, 3 and 4 the included
        // bindings, 5 to 7 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[] {"toolbar_navigation"}
                , new int[] {3}
                , new int[] {com.fenleren.android.R.layout.toolbar_navigation});
        // The content_courses include sits inside slot 2 and is stored at slot 4, which reaches
        // the toolbarNavigation field as a CoursesProgressBinding.
        sIncludes.setIncludes(2
                , new String[] {"content_courses"}
                , new int[] {4}
                , new int[] {com.fenleren.android.R.layout.content_courses});
        sViews = new SparseIntArray();
        sViews.put(com.fenleren.android.R.id.courseContentScrollView, 5);
        sViews.put(com.fenleren.android.R.id.navigationErrorView, 6);
        // parentNotPremiumView takes slot 7, the slot this layout has beyond the seven used by
        // CategoriesBinding.
        sViews.put(com.fenleren.android.R.id.parentNotPremiumView, 7);
    }

    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * -1 keeps hasPendingBindings true until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1;

    public CourseContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViews));
    }

    private CourseContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows PremiumNavigationBinding's constructor, so slot 4 becomes
        // toolbarNavigation and slot 3 becomes toolbarModel; 2 is the count of observed fields.
        super(bindingComponent, root, 2
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (com.fenleren.android.databinding.CoursesProgressBinding) bindings[4]
                , (com.fenleren.android.common.view.NavigationErrorView) bindings[6]
                , (com.fenleren.android.common.databinding.ToolbarNavigationBinding) bindings[3]
                , (com.fenleren.android.parentdashboard.view.customviews.UserNotPremiumView) bindings[7]
        );

        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.toolbarNavigation);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);

        // Both included bindings are linked as children before the first invalidateAll runs.
        setContainedBinding(this.toolbarModel);



        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone marks the full invalidation; the children are invalidated by their own
            // calls below.
            mDirtyFlags = 0x4L;
        }
        toolbarModel.invalidateAll();
        toolbarNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either included binding also counts as pending here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarModel.hasPendingBindings()) {
            return true;
        }
        if (toolbarNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Ties LiveData inside both included layouts to the same lifecycle as this binding.
        toolbarModel.setLifecycleOwner(lifecycleOwner);
        toolbarNavigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 1 is the content_courses binding held in toolbarNavigation; field 0 is the
        // toolbar.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((com.fenleren.android.common.databinding.ToolbarNavigationBinding) object, fieldId);
            case 1:
                return onNavigationChanged((com.fenleren.android.databinding.CoursesProgressBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(com.fenleren.android.common.databinding.ToolbarNavigationBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNavigationChanged(com.fenleren.android.databinding.CoursesProgressBinding Navigation, int fieldId) {
        // Any field id other than 0 falls through to false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are dropped unread; both included bindings are executed on every pass.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(toolbarModel);
        executeBindingsOn(toolbarNavigation);
    }
    // Listener Stub Implementations
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): toolbarModel
        flag 1 (0x2L): toolbarNavigation
        flag 2 (0x4L): null
        flag mapping end*/
    //end

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because this layout declares no variables.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
