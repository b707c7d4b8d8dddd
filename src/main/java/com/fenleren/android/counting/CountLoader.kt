/*
 * Declares loading a count, delivered through a value-or-error callback.
 */
package com.fenleren.android.counting

interface CountLoader {

    fun loadCount(callback: (Int?, Throwable?) -> Unit)

}
