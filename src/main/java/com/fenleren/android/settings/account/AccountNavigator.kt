/*
 * Account-deletion entry points: one opens the confirmation screen, the other returns
 * AccountDeletionRepository's request unchanged.
 */
package com.fenleren.android.settings.account

import android.content.Context
import android.content.Intent
import io.reactivex.Completable

object AccountNavigator {
    fun openDeleteAccount(context: Context) {
        context.startActivity(Intent(context, DeleteAccountActivity::class.java))
    }

    fun deleteAccount(context: Context): Completable = AccountDeletionRepository.requestAccountDeletion()
}
