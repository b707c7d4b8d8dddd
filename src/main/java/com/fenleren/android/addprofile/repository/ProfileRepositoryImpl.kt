/*
 * Implements the repository by delegating each call to SchoolApi. The reads and the plain add
 * return the API's reactive types unchanged, the subscription add packs its arguments into a
 * CreateProfile, and the seat query adapts the API's callback.
 */
package com.fenleren.android.addprofile.repository

import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.PossibleLevels
import com.fenleren.android.curriculum.model.CreateProfile
import com.fenleren.android.subscription2.SubscriptionSeats
import io.reactivex.Completable
import io.reactivex.Single

class ProfileRepositoryImpl(private val service: SchoolApi) : ProfileRepository {

    override fun getLevels(): Single<List<Level>> = service.getSkills()

    override fun getPossibleLevels(): Single<PossibleLevels> = service.getSummary()

    override fun addProfile(email: String, classId: Int): Completable = service.setExerciseScore(email, classId)

    override fun addProfileWithSubscription(firstName: String, classId: Int, subscriptionIdentifier: String, subscriptionGateway: String): Completable {
        // The argument order must match CreateProfile's constructor, since three of the four
        // values are Strings and a swap would still compile.
        val createProfile = CreateProfile(firstName, classId, subscriptionIdentifier, subscriptionGateway)
        return service.sendSubscriptionRequest(createProfile)
    }

    override fun observeSeats(callback:(seats: SubscriptionSeats?, throwable: Throwable?) -> Unit) {
        // On error the seats are dropped, otherwise only the seats are passed on
        service.fetchSyncedDevices { subscriptionSeats, throwable ->
            if (throwable != null) {
                callback(null, throwable)
            } else {
                // The seats type is nullable, so this branch can pass null for both arguments;
                // AddProfileUseCaseImpl treats that as a load error.
                callback(subscriptionSeats, null)
            }
        }
    }
}
