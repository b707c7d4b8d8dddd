/*
 * Hands a loaded list of student profiles to the callback with a null error;
 * ListRepository.loadCurriculums attaches it as its doOnSuccess step.
 */
package com.fenleren.android.remote.lists

import com.fenleren.android.curriculum.model.StudentProfile
import io.reactivex.functions.Consumer

internal class ListSuccessConsumer(private val callback: (List<StudentProfile>?, Throwable?) -> Unit): Consumer<List<StudentProfile>> {

    override fun accept(curriculum: List<StudentProfile>) {
        onSuccess(curriculum)
    }

    private fun onSuccess(curriculum: List<StudentProfile>) {
        callback(curriculum, null)
    }

}
