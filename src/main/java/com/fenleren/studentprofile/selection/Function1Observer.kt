/*
 * Adapts a lambda to a LiveData Observer, forwarding each changed value to it.
 */
package com.fenleren.studentprofile.selection

import androidx.lifecycle.Observer

internal class Function1Observer<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
