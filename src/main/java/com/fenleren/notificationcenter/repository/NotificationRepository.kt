/*
 * Fetches one page by size and offset and answers through a callback whose list and throwable are
 * both nullable.
 */
package com.fenleren.notificationcenter.repository

import com.fenleren.android.notification.Notification2

interface NotificationRepository {
    fun fetchNotifications(pageSize: Int, offset: Int, callback: (
        list: List<Notification2>?, throwable: Throwable?) -> Unit)
    fun cancelRequest()
}
