/*
 * Click listener that ignores every click, shared as one singleton instance.
 */
package com.fenleren.android.coursereader.ui

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
