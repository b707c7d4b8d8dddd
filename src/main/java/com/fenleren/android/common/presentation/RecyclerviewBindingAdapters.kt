/*
 * Thin forwards: setErrorMessage hands a message, possibly null, to the layout's setError, and
 * setGone passes the opposite of its flag to setVisible.
 */
package com.fenleren.android.common.presentation

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.android.common.ResourceMessage

/**
 * Binding adapters of the form fields: the error of a text input layout, and a view that is gone or visible.
 */
fun setErrorMessage(layout: TextInputLayout, message: ResourceMessage?) = layout.setError(message)

fun setGone(view: View, gone: Boolean) = setVisible(view, !gone)
