/*
 * Binds the evaluation screen layout to the fields declared by RatingScrollBinding. The layout has
 * no variables, so apart from looking up views the class only tracks a dirty flag. The static
 * table maps fifteen layout ids to slots 1 to 15, and mapBindings places the root FrameLayout at
 * slot 0. The constructor hands fifteen views to the superclass in its parameter order and keeps
 * the root privately. invalidateAll sets flag 0x1 and requests a rebind, and executeBindings only
 * clears the flag.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenleren.android.R;

public class EvaluationFragmentBindingImpl extends RatingScrollBinding {

   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   /**
    * The root FrameLayout from slot 0, which is not passed to the superclass.
    */
   private final android.widget.FrameLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.evaluation_card_input, 2);
        sViewsWithIds.put(R.id.evaluation_card_input_scroll, 3);
        sViewsWithIds.put(R.id.evaluation_card_back_icon, 4);
        sViewsWithIds.put(R.id.evaluation_card_instructions, 5);
        sViewsWithIds.put(R.id.evaluation_card_debug_header, 6);
        sViewsWithIds.put(R.id.evaluation_card_debug_subtitle, 7);
        sViewsWithIds.put(R.id.evaluation_card_debug_title, 8);
        sViewsWithIds.put(R.id.evaluation_card_divider_title, 9);
        sViewsWithIds.put(R.id.evaluation_card_content, 10);
        sViewsWithIds.put(R.id.evaluation_msg_rejected, 11);
        sViewsWithIds.put(R.id.evaluation_rejected_guide, 12);
        sViewsWithIds.put(R.id.evaluation_rejected_steps, 13);
        sViewsWithIds.put(R.id.evaluation_rejected_description, 14);
        sViewsWithIds.put(R.id.rating_view, 15);
    }

   public EvaluationFragmentBindingImpl(final androidx.databinding.DataBindingComponent 
            bindingComponent, View root) {
        // Sixteen slots: the root plus the fifteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EvaluationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, 
            Object[] bindings) {
        // Zero observed fields. The views go by position in the superclass's order, not slot order
        // (4, 6, 1, 5, 7, 10, ...), so changing an argument's place assigns a view to another
        // field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.fenleren.android.rating.RatingView) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. hasPendingBindings stays true until executeBindings resets
                // it to zero.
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
        // There is nothing to bind; clearing the flags is what lets hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
