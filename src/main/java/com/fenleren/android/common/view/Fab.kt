/*
 * Lets a Material floating button act as MaterialSheetFab's AnimatedFab; show ignores the
 * requested translation and plays the button's own show animation.
 */
package com.fenleren.android.common.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gordonwong.materialsheetfab.AnimatedFab

/**
 * The floating button that opens a MaterialSheetFab sheet.
 */
class Fab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FloatingActionButton(context, attrs, defStyleAttr), AnimatedFab {

    override fun show(translationX: Float, translationY: Float) {
        show()
    }
}
