/*
 * Loads student profiles from the remote API with the stored token and reports the outcome to one
 * callback, through the list success or error consumer.
 */
package com.fenleren.android.remote.lists

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.curriculum.model.StudentProfile
import io.reactivex.schedulers.Schedulers

class ListRepository : CurriculumSource {

    override fun loadCurriculums(callback: (List<StudentProfile>?, Throwable?) -> Unit) {
        // Results are observed on the IO scheduler, so the callback runs off the main thread and
        // must switch threads itself before touching UI.
        ApiClient.createApi()
            .getStudentProfiles(TokenStorage.instance.getToken())
            .observeOn(Schedulers.io())
            .doOnSuccess(ListSuccessConsumer(callback))
            .doOnError(ListErrorConsumer(callback))
            .subscribe()
    }

}
