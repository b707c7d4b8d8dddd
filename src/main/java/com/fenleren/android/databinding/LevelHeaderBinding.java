/*
 * Declares the level header binding. It holds an image, a title text view and the nested
 * CategoryProgressBinding of the included progress layout. It also carries two variables, the
 * LevelSelectionModel being shown and the LevelSelectionViewModel that handles clicks, each with
 * an abstract setter and a getter.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.settings.level.LevelSelectionModel;
import com.fenleren.android.settings.level.LevelSelectionViewModel;

public abstract class LevelHeaderBinding extends ViewDataBinding {

    /**
     * Binding of the included layout. LevelHeaderBindingImpl forwards invalidation, pending
     * checks, the lifecycle owner and execution to it.
     */
    public final CategoryProgressBinding progress;

    public final ImageView imageView;

    public final TextView titleText;

    protected LevelSelectionModel levelInfo;
    protected LevelSelectionViewModel level;

    protected LevelHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleText, CategoryProgressBinding level_progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.progress = level_progress;
    }

    public abstract void setLevelInfo(LevelSelectionModel levelInfo);

    public abstract void setLevel(LevelSelectionViewModel level);

    public LevelSelectionModel getLevelInfo() {
        return levelInfo;
    }

    public LevelSelectionViewModel getLevel() {
        return level;
    }
}
