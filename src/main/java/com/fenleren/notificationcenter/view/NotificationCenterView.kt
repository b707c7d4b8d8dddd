/*
 * Screen operations the presenter calls: one list per day section (today, yesterday, older), plus
 * the empty state and an error.
 */
package com.fenleren.notificationcenter.view

import com.fenleren.android.notification.Notification2

interface NotificationCenterView {

    fun showTodayNotifications(notifications: List<Notification2>)
    fun showEmptyState()
    fun showYesterdayNotifications(notifications: List<Notification2>)
    fun showError()
    fun showElderNotifications(notifications: List<Notification2>)
}
