/*
 * Renders a document root into a LinearLayout and returns the page signals that callers can wait
 * on.
 */
package com.fenleren.android.document3

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.fenleren.android.api.document.Root
import java.util.LinkedList

object BlockListBuilder {

    fun buildBlocks(context: Context?, blocksLayout: LinearLayout, root: Root?): List<PageProcessedSignal> {
        // Without a context or root the layout is hidden and one signal is returned already
        // completed, so waiting on the result still finishes. Otherwise an empty LinkedList is
        // handed to DocumentRenderer.renderBlock together with the layout and root, and then
        // returned.
        return if (context == null || root == null) {
            blocksLayout.visibility = View.GONE
            listOf(PageProcessedSignal().apply {
                onPageProcessed()
            })
        } else
            LinkedList<PageProcessedSignal>().also {
                DocumentRenderer(context).renderBlock(it, blocksLayout, root)
            }
    }
}
