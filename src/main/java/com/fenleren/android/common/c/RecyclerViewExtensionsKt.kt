/*
 * Adds click dispatch through an attach listener, so children already attached at call time get no
 * click listener.
 */
package com.fenleren.android.common.c

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.onItemClick(listener: RecyclerItemClickListener.OnItemClickListener) {
    addOnChildAttachStateChangeListener(RecyclerItemClickListener(this, listener))
}
