/*
 * Declares the level selection screen's binding: its toolbar, its RecyclerView and a
 * LevelSelectionViewModel stored by setLevel and read back by getLevel.
 */
package com.fenleren.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleren.android.settings.level.LevelSelectionViewModel;

public abstract class LevelSelectionBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final RecyclerView levelRecyclerView;

    protected LevelSelectionViewModel level;

    /**
     * The RecyclerView comes before the toolbar in the parameter list, matching how
     * LevelSelectionBindingImpl passes slots 2 and 1.
     */
    protected LevelSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView levelRecyclerView, Toolbar levelSelectionToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelRecyclerView = levelRecyclerView;
        this.toolbar = levelSelectionToolbar;
    }

    public abstract void setLevel(LevelSelectionViewModel level);

    public LevelSelectionViewModel getLevel() {
        return level;
    }
}
