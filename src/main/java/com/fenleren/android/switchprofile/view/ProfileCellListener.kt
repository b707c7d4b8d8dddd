/*
 * Callbacks that a profile grid cell sends back to the screen hosting it.
 */
package com.fenleren.android.switchprofile.view

import com.fenleren.android.account2.AccountLink

interface ProfileCellListener {

    fun onAccountClicked(account: AccountLink)

    fun onSwitchRequested(account: AccountLink)

    fun onAddProfile()
}
