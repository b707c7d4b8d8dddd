/*
 * Takes the number after "avatar_": "avatar_12" gives 12, while text that is not numeric throws
 * NumberFormatException.
 */
package com.fenleren.android.settings.avatar

fun parseAvatarId(name: String): Int {
    return name.substringAfter("avatar_").toInt()
}
