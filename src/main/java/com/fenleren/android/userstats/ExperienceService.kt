/*
 * Fetches the user's experience value using the stored token, mapping the response to its integer.
 */
package com.fenleren.android.userstats

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import io.reactivex.Single

object ExperienceService{

    fun fetchExperience() : Single<Int>{
        val token = TokenStorage.instance.token
        return ApiClient.createApi().getUserExperience(token).map{ it.experience }
    }
}
