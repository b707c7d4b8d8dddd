/*
 * Relays interactor results to the view and turns each page into up to three day sections; error
 * and empty state pass straight through.
 */
package com.fenleren.notificationcenter.presenter

import com.fenleren.android.notification.Notification2
import org.joda.time.LocalDate
import com.fenleren.notificationcenter.view.NotificationCenterView

class NotificationPresenterImpl(private val view: NotificationCenterView) : NotificationPresenter {

    override fun showError() {
        view.showError()
    }

    /**
     * Splits the list by calendar day (createdAt is in seconds): today, yesterday, and before; each
     * notification lands in one section. Empty sections are not sent to the view.
     */
    override fun showNotifications(notifications: List<Notification2>) {
        // Both bounds are local midnight in epoch seconds, in the default time zone. Example: if
        // today starts at 1700000000, yesterday starts at 1699913600 on a 24-hour day, and a
        // createdAt of 1699950000 goes to yesterday.
        val startOfToday = LocalDate.now().toDateTimeAtStartOfDay().millis / 1000
        val startOfYesterday = LocalDate.now().minusDays(1).toDateTimeAtStartOfDay().millis / 1000
        val todaysNotifications = notifications.filter {
            (it.createdAt >= startOfToday)
        }
        if (todaysNotifications.isNotEmpty()) {
            view.showTodayNotifications(todaysNotifications)
        }
        val yesterdaysNotifications = notifications.filter {
            (it.createdAt >= startOfYesterday && it.createdAt < startOfToday)
        }
        if (yesterdaysNotifications.isNotEmpty()) {
            view.showYesterdayNotifications(yesterdaysNotifications)
        }
        // Anything older than yesterday's midnight, with no lower limit.
        val elderNotifications = notifications.filter {
            (it.createdAt < startOfYesterday)
        }
        if (elderNotifications.isNotEmpty()) {
            view.showElderNotifications(elderNotifications)
        }
    }

    override fun showEmpty() {
        view.showEmptyState()
    }

}
