/*
 * Abstract binding base that holds one TextView, titleView, and the IdentifyElement whose text it
 * shows; subclasses implement setEvaluation.
 */
package com.fenleren.android.evaluation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.identify.IdentifyElement;

abstract public class EvaluationTextBinding extends ViewDataBinding {
    public final TextView titleView;
    /**
     * Null until setEvaluation stores a value; getEvaluation returns it unchanged.
     */
    protected IdentifyElement mEvaluation;

    protected EvaluationTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
    public abstract void setEvaluation(IdentifyElement evaluation);
    public IdentifyElement getEvaluation() {
        return mEvaluation;
    }
}
