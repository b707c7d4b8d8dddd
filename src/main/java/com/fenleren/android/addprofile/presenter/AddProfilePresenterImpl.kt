/*
 * Forwards each presenter call straight to the view without changing its argument; several calls
 * map to differently named view methods.
 */
package com.fenleren.android.addprofile.presenter

import com.fenleren.android.addprofile.view.AddProfileView
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.SubscriptionSeat

class AddProfilePresenterImpl(private val view: AddProfileView) : AddProfilePresenter {

    /**
     * A load failure reaches the view only as a generic error, without the error text.
     */
    override fun showLoadError() {
        view.showGenericError()
    }

    override fun showError(error: String) {
        view.showError(error)
    }

    override fun onProfileAdded() {
        view.onProfileLinked()
    }

    /**
     * A completed subscription request shows as a created profile, while a plain add shows as a
     * linked profile.
     */
    override fun onSubscriptionAdded() {
        view.onProfileCreated()
    }

    override fun showSeat(seat: SubscriptionSeat) {
        view.showSeat(seat)
    }

    override fun showLevels(levels: List<Level>) {
        view.showLevels(levels)
    }
}
