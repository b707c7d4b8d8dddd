/*
 * Declares the account, profile, level and seat actions that SwitchControllerImpl carries out, all
 * returning Unit.
 */
package com.fenleren.android.switchprofile.controller

import com.fenleren.android.account2.AccountLink

internal interface SwitchController {
    fun switchAccount(account: AccountLink, parental: Boolean)
    fun loadProfiles()
    fun loadAccounts()
    fun selectSeat(unlinkUserId: Int)
    fun loadLevel(levelId: Int)
    fun loadSeats()
}
