package com.fenleren.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleren.android.R;

/**
 * Wraps an included header binding; pending work, rebinds and lifecycle owner are passed on to it.
 */
public class DocumentListBindingImpl extends DocumentListBinding {
    private static final ViewDataBinding.b_2 sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags=-1;

    static  {
        // The include is placed in slot 1 under the root at index 0; the array holds three slots.
        sIncludes= new ViewDataBinding.b_2(3);
        sIncludes.a(0, new String[] {"document_list_header"},
                    new int[] {1}, new int[] {R.layout.document_list_header});
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.documentRecyclerView, 2);
    }

    public DocumentListBindingImpl(androidx.databinding.d bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private  DocumentListBindingImpl(androidx.databinding.d bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the header binding itself.
        super(bindingComponent, root, 1, (AbstractDocumentHeaderBinding) bindings[1], (RecyclerView) bindings[2], (LinearLayout) bindings[0]);
        // Ties the header to this binding so its rebinds run with this one.
        b(this.documentListHeader);

        this.rootLayout.setTag(null);
        a(root);

        c();
    }

    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header gets a full rebind too; otherwise it would keep stale values.
        documentListHeader.c();
        f();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the header counts as pending here, so the header is rebound on the next
        // pass.
        if (documentListHeader.d()) {
            return true;
        }
        return false;
    }

    @Override
    public void a(androidx.lifecycle.l lifecycleOwner) {
        super.a(lifecycleOwner);
        // Passes the owner on so LiveData in the header is observed with the same lifecycle.
        this.documentListHeader.a(lifecycleOwner);
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDocumentListHeader((AbstractDocumentHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDocumentListHeader(AbstractDocumentHeaderBinding DocumentListHeader, int fieldId) {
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
    protected void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's own, which has none.
        a(documentListHeader);
    }
}
