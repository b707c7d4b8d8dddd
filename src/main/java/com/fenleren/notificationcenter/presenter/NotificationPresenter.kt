/*
 * What the interactor can report: an error, a page of notifications, or emptiness.
 */
package com.fenleren.notificationcenter.presenter

import com.fenleren.android.notification.Notification2

interface NotificationPresenter {
    fun showError()
    fun showNotifications(notifications: List<Notification2>)
    fun showEmpty()
}
