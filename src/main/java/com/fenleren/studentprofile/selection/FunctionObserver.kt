/*
 * Public lambda-to-Observer adapter that hands each changed value straight to the function.
 */
package com.fenleren.studentprofile.selection

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) = function(t)
}
