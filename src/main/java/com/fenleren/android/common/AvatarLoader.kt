/*
 * Resolves an avatar number to a drawable and loads it into an ImageView through Glide, with disk
 * and memory caching on.
 */
package com.fenleren.android.common

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenleren.android.common.presentation.glide.GlideLoader

class AvatarLoader {

    companion object {

        fun loadAvatar(avatarId: Int, isElementary: Boolean, imageView: ImageView) {
            // For example, avatarId 12 looks up avatar_12, or else the default avatar.
            val idName = "avatar_$avatarId"
            GlideLoader.with(imageView.context).loadInteger(imageView.context.getIdFromName(idName, isElementary))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .into(imageView)
        }

    }

}
