/*
 * Turns child attach events into item clicks: each attached child gets a click listener that looks
 * up its adapter position and passes it to the optional callback, and detaching a child clears its
 * listeners.
 */
package com.fenleren.android.common.c

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClickListener(
        private val mRecycler: RecyclerView,
        private val listener: OnItemClickListener?) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnClickListener {
            notifyItemClicked(it)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.setOnClickListener(null)
        view.setOnLongClickListener(null)
    }

    private fun notifyItemClicked(view: View?) {
        if (view != null) {
            val childAdapterPosition = mRecycler.getChildAdapterPosition(view)
            // A position of NO_POSITION (-1) drops the click, as happens during a removal or a
            // pending adapter update.
            if (childAdapterPosition >= 0) {
                listener?.onItemClick(childAdapterPosition, view)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View?)
    }
}
