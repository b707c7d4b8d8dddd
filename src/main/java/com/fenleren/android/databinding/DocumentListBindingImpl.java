/*
 * Builds the document list binding around an included header binding and passes lifecycle,
 * invalidation, pending checks and rebinds on to that child. mapBindings creates the header
 * binding at index 1 from the include table and finds the list by id at index 2. Each public call
 * acts on this binding first and then on the header. The dirty word uses 0x2 for a full invalidate
 * and 0x1 for a change reported from the header.
 */
package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleren.android.R;

public class DocumentListBindingImpl extends DocumentListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags=-1;

    static  {
        // Three entries in total. The include sits inside the root at index 0, is named
        // document_list_header, and is bound into index 1 using the document_list_header layout.
        sIncludes= new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"document_list_header"},
                    new int[] {1}, new int[] {R.layout.document_list_header});
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.documentRecyclerView, 2);
    }

    public DocumentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private  DocumentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field that onFieldChange routes to
        // the header handler.
        super(bindingComponent, root, 1, (AbstractDocumentHeaderBinding) bindings[1], (RecyclerView) bindings[2], (LinearLayout) bindings[0]);
        // Links the header binding to this one as its containing binding.
        setContainedBinding(this.documentListHeader);

        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the header, so one call refreshes both layouts.
        documentListHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are clear.
        if (documentListHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the header's observers follow the same lifecycle.
        this.documentListHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDocumentListHeader((AbstractDocumentHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDocumentListHeader(AbstractDocumentHeaderBinding DocumentListHeader, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; any other id is ignored and returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the header's pending bindings run as part of this same
        // pass.
        executeBindingsOn(documentListHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
