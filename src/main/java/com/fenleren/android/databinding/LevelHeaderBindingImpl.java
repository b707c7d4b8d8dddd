/*
 * Binds a level header row. The title shows the LevelSelectionModel's level name, and a click on
 * the root layout calls selectLevel on the LevelSelectionViewModel with that model. The included
 * progress layout has its own binding, kept in step by forwarding invalidateAll,
 * hasPendingBindings, setLifecycleOwner and execution to it. Dirty bits: 0x1 progress binding
 * change, 0x2 new level, 0x4 new levelInfo, 0x8 full invalidation.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fenleren.android.R;
import com.fenleren.android.settings.level.LevelSelectionModel;
import com.fenleren.android.settings.level.LevelSelectionViewModel;
import com.fenleren.android.ui.listener.PositionClickListener;

public class LevelHeaderBindingImpl extends LevelHeaderBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    static {
        // Four binding slots. The root in slot 0 includes level_progress_layout, whose binding
        // goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"level_progress_layout"},
                new int[]{2},
                new int[]{R.layout.level_progress_layout});
        sViewsWithIds = new SparseIntArray();
        // The image is found by id into slot 3, while the title text view is a tagged view in slot
        // 1.
        sViewsWithIds.put(R.id.imageView4, 3);
    }

    public LevelHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LevelHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (CategoryProgressBinding) bindings[2]
        );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setContainedBinding(progress);

        setRootTag(root);
        // A single listener, built once with this callback and the value 1. onItemClick ignores
        // both its arguments and reads the current fields, so the listener need not be rebuilt
        // when level or levelInfo change.
        clickListener = new PositionClickListener(this, 1);

        // Runs after clickListener and progress are assigned. invalidateAll calls
        // progress.invalidateAll, and the first bind installs clickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }

        // invalidate included layouts
        progress.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // check included layouts
        if (progress.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void setLevel(LevelSelectionViewModel level) {
        this.level = level;
        synchronized (this) {
            // Only bit 0x2 is set and no mask in executeBindings rebinds a view for it.
            // onItemClick reads this.level at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);

        super.requestRebind();
    }

    @Override
    public void setLevelInfo(LevelSelectionModel levelInfo) {
        this.levelInfo = levelInfo;
        synchronized (this) {
            // Bit 0x4 falls in the 0xc mask, so the title is re-read on the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);

        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the same owner to the included binding so both share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLevelProgressChanged((CategoryProgressBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLevelProgressChanged(CategoryProgressBinding level_progress, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOnEntry = 0;
        synchronized (this) {
            dirtyFlagsOnEntry = dirtyFlags;
            dirtyFlags = 0L;
        }
        LevelSelectionViewModel level = this.level;
        LevelSelectionModel levelInfo = this.levelInfo;

        // The name is read only when bit 0x4 or 0x8 is set and levelInfo is non-null. Example:
        // flags 0x2 alone give null here, but the next block is skipped, so the title keeps its
        // old text. Flag 0x4 with a null levelInfo clears the title.
        String levelInfoTitle = ((dirtyFlagsOnEntry & 0xcL) == 0L || levelInfo == null) ? null : levelInfo.getLevelName();

        if ((dirtyFlagsOnEntry & 0xcL) != 0) {
            // title text
            TextViewBindingAdapter.setText(titleText, levelInfoTitle);
        }

        // clickListener is final, so it is attached only on a full invalidation.
        if ((dirtyFlagsOnEntry & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }

        // bind the included progress layout
        executeBindingsOn(progress);
    }

    @Override
    public final void onItemClick(int position, View v) {
        final LevelSelectionViewModel level = this.level;
        final LevelSelectionModel levelInfo = this.levelInfo;
        // A null level makes the click do nothing. A null levelInfo is still passed on to
        // selectLevel.
        boolean viewModelNotNull = (level != null) ? true : false;
        if (viewModelNotNull) {
            level.selectLevel(levelInfo);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts the level and levelInfo variable ids and returns false for anything else.
        if (com.fenleren.android.BR.level == variableId) {
            setLevel((LevelSelectionViewModel) variable);
        }
        else if (com.fenleren.android.BR.levelInfo == variableId) {
            setLevelInfo((LevelSelectionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
