/*
 * Small view helpers for the signup screens: one maps a ResourceMessage onto a TextInputLayout
 * error, the other toggles visibility. The JvmName makes Java callers see these as static methods
 * of ViewExtensionsKt.
 */
@file:JvmName("ViewExtensionsKt")

package com.fenleren.signup.view

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.android.common.ResourceMessage
import com.fenleren.signup.SignupResources.SignupMessageIds

// A missing message or the "no error" message clears the field's error
@JvmName("setFieldError")
fun TextInputLayout.setError(messageId: ResourceMessage?) {
    if (messageId == null) {
        this.error = null
        this.isErrorEnabled = false
    } else if(messageId.messageId == SignupMessageIds.noError) {
        this.error = null
        this.isErrorEnabled = false
    } else {
        // Error display is enabled before the text is set. The messageId is resolved as a string
        // resource through the layout's own context.
        this.isErrorEnabled = true
        this.error = this.context.getString(messageId.messageId)
    }
}

fun setVisible(view: View, visible: Boolean) {
    // GONE, unlike INVISIBLE, also removes the view from layout so it takes no space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
