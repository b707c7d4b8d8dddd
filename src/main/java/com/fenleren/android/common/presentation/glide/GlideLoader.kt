/*
 * Wraps a Glide RequestManager got from a context, fragment or view; each load returns an
 * unfinished Drawable request that the caller completes, for instance with into.
 */
package com.fenleren.android.common.presentation.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Starts Glide image requests for a context, a fragment or a view.
 */
class GlideLoader private constructor(private val requests: RequestManager) {

    fun load(model: Any?): RequestBuilder<Drawable> = requests.load(model)

    fun loadUri(uri: Uri?): RequestBuilder<Drawable> = requests.load(uri)

    fun loadInteger(resourceId: Int): RequestBuilder<Drawable> = requests.load(resourceId)

    companion object {
        fun with(context: Context) = GlideLoader(Glide.with(context))

        // Glide ties the fragment and view forms to that screen's lifecycle, so their requests
        // stop with it.
        fun with(fragment: Fragment) = GlideLoader(Glide.with(fragment))

        fun with(view: View) = GlideLoader(Glide.with(view))
    }
}
