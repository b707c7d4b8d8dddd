/*
 * Builds the subscription view model with the subscription id, which the default
 * AndroidViewModelFactory cannot supply; create ignores modelClass and always returns that view
 * model.
 */
package com.fenleren.android.settings.subscriptions.android

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AndroidSubscriptionViewModelFactory(
        private val application: Application,
        private val subscriptionId: Int
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AndroidSubscriptionViewModel(application, subscriptionId) as T
    }
}
