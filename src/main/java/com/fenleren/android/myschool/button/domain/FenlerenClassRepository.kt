/*
 * Contract for loading the current class asynchronously, reporting a class, an error, or neither.
 */
package com.fenleren.android.myschool.button.domain

import com.fenleren.android.classes.FenlerenClassWrapper

interface FenlerenClassRepository {
    fun fetchCurrentClass(callback : (fenlerenClass: FenlerenClassWrapper?,error:Throwable?) -> Unit)
}
