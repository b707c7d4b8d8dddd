/*
 * Callbacks the add-profile use case invokes to pass seats, levels, errors and completion events
 * on to the screen.
 */
package com.fenleren.android.addprofile.presenter

import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.SubscriptionSeat

interface AddProfilePresenter {
    fun showSeat(seat: SubscriptionSeat)
    fun showLoadError()
    fun showError(error: String)
    fun showLevels(levels: List<Level>)
    fun onProfileAdded()
    fun onSubscriptionAdded()
}
