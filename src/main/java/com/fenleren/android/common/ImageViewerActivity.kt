/*
 * Full-screen viewer for one image. start() puts the image Uri into the launch Intent, and
 * onCreate reads it back under the same key and loads it with Glide into the layout's photo view.
 */
package com.fenleren.android.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.fenleren.android.common.databinding.ImageViewerActivityBinding
import com.fenleren.android.common.presentation.glide.GlideLoader

class ImageViewerActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ImageViewerActivityBinding = DataBindingUtil.setContentView(this, AppResources.layout.image_viewer_activity)

        // The key must match the one start() writes, and launching without it gives a null Uri.
        val imageUri = intent.getParcelableExtra<Uri>(IMAGE_URI)
        GlideLoader.with(this).loadUri(imageUri).into(binding.photoView)
    }

    companion object {
        private const val IMAGE_URI = "IMAGE_URI"

        fun start(context: Context, imageUri: Uri) {
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra(IMAGE_URI, imageUri)
            context.startActivity(intent)
        }
    }

}
