/*
 * Shows an IdentifyElement's text in a single root TextView. setEvaluation stores the element,
 * sets bit 0x1, notifies property listeners and requests a rebind, while invalidateAll sets 0x2
 * for a full refresh. executeBindings takes and clears the flags under the lock, then writes
 * evaluation.getText() into titleView whenever either bit is set. A null evaluation writes null
 * text.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenleren.android.evaluation.identify.IdentifyElement;

public class EvaluationTextBindingImpl extends EvaluationTextBinding {

   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;

   public EvaluationTextBindingImpl(final androidx.databinding.DataBindingComponent 
            bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EvaluationTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask checked in executeBindings, so the first bind
                // always writes the text.
                mDirtyFlags = 0x2L;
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

    public void setEvaluation(IdentifyElement Evaluation) {
        this.mEvaluation = Evaluation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified for the evaluation id before the rebind is scheduled.
        notifyPropertyChanged(com.fenleren.android.evaluation.BR.evaluation);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // evaluation != null
        boolean evaluationJavaLangObjectNull = false;
        // evaluation
        IdentifyElement evaluation = mEvaluation;
        // evaluation.getText()
        java.lang.String evaluationGetText = null;

        // 0x3 = evaluation (0x1) | full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            evaluationJavaLangObjectNull = (evaluation) != (null);
            // With no evaluation, the text stays null and titleView is set to null text.
            if (evaluationJavaLangObjectNull) {
                evaluationGetText = evaluation.getText();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, evaluationGetText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): evaluation
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the evaluation id is accepted. The value is cast to IdentifyElement with null
        // allowed, and any other id returns false.
        if (variableId != com.fenleren.android.evaluation.BR.evaluation) return false;
        setEvaluation((com.fenleren.android.evaluation.identify.IdentifyElement) variable);
        return true;
    }
}
