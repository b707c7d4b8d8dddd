/*
 * The screen states the presenter can switch to: confirmation, error, and form.
 */
package com.fenleren.requestparent.view

interface RequestParentView {

    fun showConfirmation(email: String)

    fun showError()

    fun showForm()

}
