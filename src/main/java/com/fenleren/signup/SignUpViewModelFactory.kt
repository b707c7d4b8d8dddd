/*
 * Creates SignUpViewModel with the application, student id, prefill, update flag and parent flag
 * captured when the factory is built, so a ViewModelProvider can supply them.
 */
package com.fenleren.signup

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenleren.android.account2.UserProfile

class SignUpViewModelFactory(
    private val application: Application, private val studentId: Int, private val prefill: UserProfile?,
    private val isUpdate : Boolean, private val isParent: Boolean
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds a SignUpViewModel whatever modelClass requests; the cast to T is
        // unchecked.
        return SignUpViewModel(this.application, this.studentId, this.prefill, this.isUpdate, this.isParent) as T
    }
}
