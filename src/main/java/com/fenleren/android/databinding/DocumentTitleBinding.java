/*
 * Binds a layout that has no variables or expressions. mapBindings locates six views by id under a
 * ConstraintLayout root, and the constructor hands them to DocumentActionBinding by slot. The
 * single dirty bit only marks a pass as pending, and executeBindings just clears it without
 * touching any view.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DocumentTitleBinding extends DocumentActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViews;

    static {
        // The layout has no include tags, so no nested bindings are mapped.
        sIncludes = null;
        sViews = new SparseIntArray();
        // Slot numbers decide which field each view lands in: slot 1 (documentTitleTextView)
        // becomes subtitleTextView, 4 (textView9) becomes footerTextView, 5 (button10) becomes
        // actionButton and 6 (textView7) becomes bodyTextView.
        sViews.put(com.fenleren.android.R.id.documentTitleTextView, 1);
        sViews.put(com.fenleren.android.R.id.guidelineLeft, 2);
        sViews.put(com.fenleren.android.R.id.guidelineRight, 3);
        sViews.put(com.fenleren.android.R.id.textView9, 4);
        sViews.put(com.fenleren.android.R.id.button10, 5);
        sViews.put(com.fenleren.android.R.id.textView7, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    private long mDirtyFlags = -1;

    public DocumentTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViews));
    }

    private DocumentTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );

        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);



        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, and it records that a pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing can be marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the bit is what makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    //end

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
