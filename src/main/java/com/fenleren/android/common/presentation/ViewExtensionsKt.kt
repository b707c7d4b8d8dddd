/*
 * View helpers for toggling visibility, resolving a user's avatar drawable by name with a
 * role-based fallback, and mapping a ResourceMessage onto a TextInputLayout error.
 */
@file:JvmName("ViewExtensionsKt")

package com.fenleren.android.common.presentation

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.android.R
import com.fenleren.android.common.ResourceMessage
import com.fenleren.android.summary.error.User

/**
 * Hidden views use GONE, so they give up their layout space.
 */
fun setVisible(view: View, visible: Boolean) = run { view.visibility = if (visible) View.VISIBLE else View.GONE }

/**
 * A null user leaves the current image unchanged.
 */
fun ImageView.setAvatar(user: User?) {
    user?.let { setImageResource(context.getAvatarId(it)) }
}

/**
 * getIdentifier returns 0 when no drawable has that name. The fallback checks student, then
 * parent, then teacher, and any other user gets avatar_203.
 */
fun Context.getIdFromName(name: String, user: User): Int {
    val id = resources.getIdentifier(name, "drawable", packageName)
    if (id == 0) {
        return resources.getIdentifier(
                when {
                    user.isStudent -> "avatar_203"
                    user.isParent -> "avatar_603"
                    user.isTeacher -> "avatar_521"
                    else -> "avatar_203"
                },
                "drawable",
                packageName
        )
    }
    return id
}

/**
 * A null user or a null avatarId gives "avatar_" with nothing appended.
 */
val User?.avatarName: String get() = "avatar_${this?.avatarId ?: ""}"
fun Context.getAvatarId(user: User): Int = getIdFromName(user.avatarName, user)

fun TextInputLayout.setError(resourceMessage: ResourceMessage?) {
    when {
        resourceMessage == null -> {
            error = null
            isErrorEnabled = false
        }
        // missing_info is treated like having no message, so the error is cleared rather than
        // shown.
        resourceMessage.messageId == R.string.missing_info -> {
            error = null
            isErrorEnabled = false
        }
        else -> {
            isErrorEnabled = true
            error = context.getString(resourceMessage.messageId)
        }
    }
}
