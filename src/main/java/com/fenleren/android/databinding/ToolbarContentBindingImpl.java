/*
 * Binds the toolbar content layout, which has no variables, so a rebind only clears the dirty
 * state. The static table maps thirteen layout ids to slots 1 to 13, and mapBindings places the
 * root ConstraintLayout at slot 0. The constructor hands the thirteen mapped views to
 * ToolbarContentBinding in that class's parameter order and keeps the root in a private field.
 * invalidateAll sets flag 0x1 and requests a rebind, and executeBindings resets the flags to zero.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenleren.android.R;

public class ToolbarContentBindingImpl extends ToolbarContentBinding {

   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.toolbar, 1);

        sViewsWithIds.put(R.id.textView17, 2);
        sViewsWithIds.put(R.id.guidelineStart, 3);
        sViewsWithIds.put(R.id.guidelineEnd, 4);

        sViewsWithIds.put(R.id.imageView9, 5);
        sViewsWithIds.put(R.id.plusTextView, 6);
        sViewsWithIds.put(R.id.imageView8, 7);
        sViewsWithIds.put(R.id.textRuby, 8);
        sViewsWithIds.put(R.id.questRubyAmountText, 9);
        sViewsWithIds.put(R.id.textView23, 10);
        sViewsWithIds.put(R.id.textEmail, 11);
        sViewsWithIds.put(R.id.modifyEmailText, 12);
        sViewsWithIds.put(R.id.buttonSendEmail, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootContainer;
    /**
     * All bits set at construction, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
   public ToolbarContentBindingImpl(final androidx.databinding.DataBindingComponent 
            bindingComponent, View root) {
        // Fourteen slots: the root plus the thirteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ToolbarContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, 
            Object[] bindings) {
        // Zero observed fields. The views are passed by position in the superclass's order, not in
        // slot order: slot 13 comes first, then 4, 3, 7, 5 and so on, so moving an argument
        // assigns a view to the wrong field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root is not handed to the superclass; it is held here and its tag cleared after
        // mapping.
        this.mRootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised; every call returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
