/*
 * Actions the add-profile screen can trigger; each one starts asynchronous work and reports its
 * outcome through the presenter instead of returning a value.
 */
package com.fenleren.android.addprofile.usecase

interface AddProfileUseCase {
    fun selectFirstSeat()
    fun loadLevels(classId: Int)
    fun addProfile(email: String, classId: Int)
    fun addProfileWithSubscription(firstname: String,
                                   classId: Int,
                                   subscriptionIdentifier: String,
                                   subscriptionGateway: String)
}
