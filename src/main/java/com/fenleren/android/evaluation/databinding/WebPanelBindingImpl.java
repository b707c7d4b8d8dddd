/*
 * Concrete WebContentBinding for a RelativeLayout holding a WebView, an ImageView and a caption
 * TextView. mapBindings fills four slots that are cast into the base constructor's arguments.
 * setModel keeps an EvaluationItem in the inherited mModel field, and the bind cycle clears the
 * dirty flag without writing to any view.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.EvaluationItem;
import com.fenleren.android.evaluation.ResourceIds;

public class WebPanelBindingImpl extends WebContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.Id.webView, 1);
        viewIdMap.put(ResourceIds.Id.imageView, 2);
        // webView, imageView and caption map to slots 1, 2 and 3; the RelativeLayout at slot 0 is
        // found through its binding tag.
        viewIdMap.put(ResourceIds.Id.caption, 3);
    }

    public WebPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }
    private WebPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base's order: the caption, the image, the RelativeLayout, then the
        // WebView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.webkit.WebView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(EvaluationItem model) {
        // Only stores the model; no flag is set and no rebind is requested.
        this.mModel = model;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
