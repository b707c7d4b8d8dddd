/*
 * Builds the parent subscription view model around the Subscription taken from the intent, which
 * the default AndroidViewModelFactory cannot pass; create ignores modelClass and always returns
 * that view model.
 */
package com.fenleren.android.settings.subscriptions.parent

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenleren.android.subscription2.Subscription

class ParentSubscriptionViewModelFactory(
        private val application: Application,
        private val subscription: Subscription
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ParentSubscriptionViewModel(application, subscription) as T
    }
}
