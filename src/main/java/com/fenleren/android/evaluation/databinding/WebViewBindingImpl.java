/*
 * Resolves the views of a LinearLayout-rooted layout and holds a DropZone variable that
 * setVariable and setItem store without writing anything into the views. mapBindings returns five
 * slots, the root at 0 and the four ids of sViewsWithIds at 1 to 4; the private constructor casts
 * them and passes them to WebViewBinding. The dirty flag only records whether a pass is pending,
 * and executeBindings just clears it.
 */
package com.fenleren.android.evaluation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenleren.android.evaluation.ResourceIds;
import com.fenleren.android.evaluation.dragdrop.DropZone;
import com.nex3z.flowlayout.FlowLayout;

public class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Example: dropText maps to 3, so bindings[3] becomes textView, the first constructor
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.dropWebView, 1);
        sViewsWithIds.put(ResourceIds.id.dropFrameLayout, 2);
        sViewsWithIds.put(ResourceIds.id.dropText, 3);
        sViewsWithIds.put(ResourceIds.id.dropFlowLayout, 4);
    }

    @NonNull
    private final LinearLayout linearLayout;

    /**
     * All bits set so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (WebView) bindings[1]
                , (FrameLayout) bindings[2]
                , (FlowLayout) bindings[4]
        );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set; executeBindings resets the flag to 0 whatever bits it holds.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable DropZone Item) {
        // Only the field is updated; no flag is set and no pass is requested.
        this.mItem = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than item, so the caller can tell the variable was not
        // handled.
        if (variableId != com.fenleren.android.evaluation.BR.item) return false;
        setItem((DropZone) variable);
        return true;
    }
}
