/*
 * The two entry points the activity calls: the initial load and a link request.
 */
package com.fenleren.requestparent.interactor

interface RequestParentListener {

    fun start()

    fun requestLink(email: String)

}
