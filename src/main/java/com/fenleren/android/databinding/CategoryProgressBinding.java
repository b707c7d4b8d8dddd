/*
 * Declares the binding for the category progress layout. It exposes the root ConstraintLayout and
 * the CustomProgressBar, plus a LevelSelectionModel that setLevelInfo stores and getLevelInfo
 * returns.
 */
package com.fenleren.android.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.common.view.CustomProgressBar;
import com.fenleren.android.settings.level.LevelSelectionModel;

public abstract class CategoryProgressBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final CustomProgressBar progressBar;

    protected LevelSelectionModel levelInfo;

    /**
     * The progress bar parameter is stored as progressBar and the root layout as rootLayout. Both
     * come from slots 1 and 0 of CategoryProgressBindingImpl's bindings array.
     */
    protected CategoryProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomProgressBar category_progress_progress_bar, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = category_progress_progress_bar;
        this.rootLayout = rootLayout;
    }

    public abstract void setLevelInfo(LevelSelectionModel levelInfo);

    public LevelSelectionModel getLevelInfo() {
        return levelInfo;
    }
}
