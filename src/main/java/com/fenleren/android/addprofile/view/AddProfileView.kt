/*
 * Callbacks the add-profile use case makes on its screens: seat and level data, errors, and the
 * results of creating or linking a profile.
 */
package com.fenleren.android.addprofile.view

import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.subscription2.SubscriptionSeat

interface AddProfileView {

    fun showSeat(seat: SubscriptionSeat)
    fun showLevels(levels: List<Level>)

    fun showGenericError()
    fun showError(error: String)

    fun onProfileCreated()
    fun onProfileLinked()
}
