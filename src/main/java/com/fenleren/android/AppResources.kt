/*
 * Collects drawable and view id values from R in nested objects, each read from R the first time
 * its object is used, so settings code refers to them by name.
 */
package com.fenleren.android

/**
 * Resources looked up by the avatar settings, each naming its R entry. The avatar grid lists the
 * members of AvatarResourceNames named avatar_<n>.
 */
object AppResources {

    /**
     * The numbers in the names are not a run: 1 to 9, then 203, 521 and 603.
     */
    object AvatarResourceNames {
        val avatar_1 = R.drawable.avatar_1
        val avatar_2 = R.drawable.avatar_2
        val avatar_3 = R.drawable.avatar_3
        val avatar_4 = R.drawable.avatar_4
        val avatar_5 = R.drawable.avatar_5
        val avatar_6 = R.drawable.avatar_6
        val avatar_7 = R.drawable.avatar_7
        val avatar_8 = R.drawable.avatar_8
        val avatar_9 = R.drawable.avatar_9
        val avatar_203 = R.drawable.avatar_203
        val avatar_521 = R.drawable.avatar_521
        val avatar_603 = R.drawable.avatar_603
    }

    object ViewIds {
        val avatarImage = R.id.avatarImage
        val avatarRecyclerView = R.id.avatarRecyclerView
    }
}
