/*
 * Adapts SchoolApi to the repository contract; fetchTags supplies the pages and clearCache backs
 * cancelRequest.
 */
package com.fenleren.notificationcenter.repository

import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.notification.Notification2

class NotificationRepositoryImpl(private val service: SchoolApi) : NotificationRepository {
    override fun cancelRequest() = service.clearCache()

    override fun fetchNotifications(pageSize: Int, offset: Int, callback: (
        list: List<Notification2>?, throwable: Throwable?) -> Unit) {
        service.fetchTags(pageSize, offset) { list, throwable ->
            when {
                // A throwable wins and the list is dropped; when neither is set, (null, null)
                // reaches the interactor, which reports it as an error.
                null != throwable -> callback(null, throwable)
                else -> callback(list, null)
            }
        }
    }
}
