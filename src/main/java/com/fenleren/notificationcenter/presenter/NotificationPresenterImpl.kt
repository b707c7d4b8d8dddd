package com.fenleren.notificationcenter.presenter

import com.fenleren.android.notification.Notification2
import com.fenleren.notificationcenter.view.NotificationCenterView

class NotificationPresenterImpl(private val view: NotificationCenterView) : NotificationPresenter {

    override fun showError() {
        view.showError()
    }

    /**
     * Each section filters the whole list on its own, so one notification can reach several
     * sections; empty sections are not sent to the view.
     */
    override fun showNotifications(notifications: List<Notification2>) {
        val todaysNotifications = notifications.filter {
            (it.isCreatedBeforeNow())
        }
        if (todaysNotifications.isNotEmpty()) {
            view.showTodayNotifications(todaysNotifications)
        }
        val yesterdaysNotifications = notifications.filter {
            (it.isCreatedBeforeTomorrow())
        }
        if (yesterdaysNotifications.isNotEmpty()) {
            view.showYesterdayNotifications(yesterdaysNotifications)
        }
        val elderNotifications = notifications.filter {
            (it.isCreatedAfterYesterday())
        }
        if (elderNotifications.isNotEmpty()) {
            view.showElderNotifications(elderNotifications)
        }
    }

    override fun showEmpty() {
        view.showEmptyState()
    }

}
