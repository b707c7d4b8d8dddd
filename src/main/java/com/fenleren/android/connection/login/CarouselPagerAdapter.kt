/*
 * Builds each page on demand as a centred white TextView holding one string of the array, adds it
 * to the pager and returns the view itself as the page's key.
 */
package com.fenleren.android.connection.login

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fenleren.android.R

/**
 * The connection screen's carousel: one page for each line of R.array.carousel_pages.
 */
class CarouselPagerAdapter(private val context: Context) : PagerAdapter() {
    private val pages = context.resources.getStringArray(R.array.carousel_pages)

    override fun getCount() = pages.size

    /**
     * Since instantiateItem returns the view as its key, a page belongs to a view only when they
     * are the same object.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = TextView(context).apply {
            text = pages[position]
            gravity = Gravity.CENTER
            textSize = 22f
            setTextColor(0xFFFFFFFF.toInt())
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
