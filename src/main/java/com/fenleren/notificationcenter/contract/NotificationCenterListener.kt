/*
 * Requests the screen sends: load the current page, or loadMore for the next.
 */
package com.fenleren.notificationcenter.contract

interface NotificationCenterListener {
    fun load()
    fun loadMore()
}
