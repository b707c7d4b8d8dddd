/*
 * Concrete ImageButtonBinding with no variables. The public constructor collects four slots with
 * mapBindings, and the private one casts them into the base fields, clears the root's tag and
 * records the binding on the root. invalidateAll then starts a bind cycle whose executeBindings
 * only resets the dirty flag.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;

public class ImageButtonBindingImpl extends ImageButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * label fills slot 1, button slot 2 and icon slot 3; slot 0 is the root, located by its
     * binding tag.
     */
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.Id.label, 1);
        viewIdMap.put(ResourceIds.Id.button, 2);
        viewIdMap.put(ResourceIds.Id.icon, 3);
    }

    public ImageButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }
    private ImageButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself arrives as slot 0 and is kept in the base's root field, so no private
        // view field is needed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // No observable fields were registered (local field count 0), so there is never a change
        // to report.
        return false;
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
        return true;
    }
}
