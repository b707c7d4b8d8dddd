/*
 * Gives typed access to a document list layout: the header's own binding object, the list view and
 * the root layout. All three are assigned once in the constructor.
 */
package com.fenleren.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DocumentListBinding extends  ViewDataBinding {
    /**
     * This is a nested binding for an included header layout, not a plain view, so the header's
     * views are reached through its own fields.
     */
    public final AbstractDocumentHeaderBinding documentListHeader;

    public final RecyclerView documentRecyclerView;

    public final LinearLayout rootLayout;

    protected DocumentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AbstractDocumentHeaderBinding documentListHeader, RecyclerView documentRecyclerView,
            LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.documentListHeader = documentListHeader;
        this.documentRecyclerView = documentRecyclerView;
        this.rootLayout = rootLayout;
    }
}
