/*
 * The three outcomes the interactor reports: failure, sent, and no parent.
 */
package com.fenleren.requestparent.presenter

interface RequestParentPresenter {

    fun onRequestFailed()

    fun onRequestSent(email: String)

    fun onNoParentFound()

}
