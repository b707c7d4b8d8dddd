/*
 * Data operations for adding a profile: two Single reads of level data, two Completable writes,
 * and a seat query that reports through a callback rather than a reactive type.
 */
package com.fenleren.android.addprofile.repository

import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.PossibleLevels
import com.fenleren.android.subscription2.SubscriptionSeats
import io.reactivex.Completable
import io.reactivex.Single

interface ProfileRepository {
    fun getLevels(): Single<List<Level>>
    fun getPossibleLevels(): Single<PossibleLevels>
    fun addProfile(email: String, classId: Int): Completable
    fun addProfileWithSubscription(firstName: String,
                                    classId: Int,
                                    subscriptionIdentifier: String,
                                    subscriptionGateway: String): Completable
    /**
     * The callback takes both a result and an error. In ProfileRepositoryImpl the throwable is
     * non-null only on failure, and then the seats are null.
     */
    fun observeSeats(callback:(seats: SubscriptionSeats?, throwable: Throwable?) -> Unit)
}
