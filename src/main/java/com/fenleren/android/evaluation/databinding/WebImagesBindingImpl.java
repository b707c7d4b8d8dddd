/*
 * Concrete WebImagesBinding that resolves eight views into slots and keeps the three items. The
 * setters only assign the item fields, without touching the dirty flags or requesting a rebind.
 * executeBindings clears the flags without writing any view, so the items are held for the getters
 * and are not pushed into the image or web views here.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.EvaluationItem;
import com.fenleren.android.evaluation.ResourceIds;

public class WebImagesBindingImpl extends WebImagesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        viewIdMap = new SparseIntArray();
        // imagesContainer takes slot 1 and the three web and image pairs take slots 2 to 7, web
        // view first in each pair; slot 0, the outer LinearLayout, comes from its binding tag.
        viewIdMap.put(ResourceIds.Id.imagesContainer, 1);
        viewIdMap.put(ResourceIds.Id.firstWeb, 2);
        viewIdMap.put(ResourceIds.Id.firstImage, 3);
        viewIdMap.put(ResourceIds.Id.secondWeb, 4);
        viewIdMap.put(ResourceIds.Id.secondImage, 5);
        viewIdMap.put(ResourceIds.Id.thirdWeb, 6);
        viewIdMap.put(ResourceIds.Id.thirdImage, 7);
    }
    // views
    private final android.widget.LinearLayout container2;

    public WebImagesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, viewIdMap));
    }
    private WebImagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each pair is passed image first even though its web view has the lower slot; for
        // example, firstImage is slot 3 and firstWeb is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.webkit.WebView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.webkit.WebView) bindings[6]
            );
        this.container2 = (android.widget.LinearLayout) bindings[0];
        this.container2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // As in the other flag methods, the word is read and written only while holding
                // the lock on this binding.
                dirtyFlags = 0x8L;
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
    public void setFirstItem(EvaluationItem FirstItem) {
        // Assigns the field only, so hasPendingBindings is not affected.
        this.firstItem = FirstItem;
    }

    @Override
    public void setSecondItem(EvaluationItem SecondItem) {
        this.secondItem = SecondItem;
    }

    @Override
    public void setThirdItem(EvaluationItem ThirdItem) {
        this.thirdItem = ThirdItem;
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
        // Reports every id as unknown; items are set through the typed setters.
        return false;
    }
}
