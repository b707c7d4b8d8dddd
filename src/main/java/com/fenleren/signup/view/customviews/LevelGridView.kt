/*
 * Compound view that inflates its own layout, which holds a RecyclerView, and lays levels out four
 * per row. Callers pass the level list and a click listener through setLevels. Each call installs
 * a new LevelAdapter, so any earlier selection is dropped.
 */
package com.fenleren.signup.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.signup.SignupResources.SignupIds
import com.fenleren.signup.SignupResources.SignupLayouts

class LevelGridView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private var rootView: View

    init {
        // attachToRoot set to true adds the inflated layout as children of this LinearLayout,
        // which is what lets setLevels find the RecyclerView with findViewById.
        rootView = LayoutInflater.from(context).inflate(SignupLayouts.levelGridView, this, true)
    }

    fun setLevels(levels: List<Level>, listener: (Level) -> Unit) {
        val customAdapter = LevelAdapter(levels, listener)
        findViewById<RecyclerView>(SignupIds.levelRecyclerView).adapter = customAdapter
        // Span count 4: for example, ten levels fill rows of 4, 4 and 2.
        findViewById<RecyclerView>(SignupIds.levelRecyclerView).layoutManager = GridLayoutManager(this.context,4)
    }

    companion object
}
