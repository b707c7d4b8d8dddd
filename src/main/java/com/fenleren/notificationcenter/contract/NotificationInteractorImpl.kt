/*
 * Pages notifications from the repository into the presenter, with offset as the only paging
 * state; loadMore advances it by pageSize and then runs the same load path.
 */
package com.fenleren.notificationcenter.contract

import com.fenleren.notificationcenter.presenter.NotificationPresenter
import com.fenleren.notificationcenter.repository.NotificationRepository

class NotificationInteractorImpl(private val presenter: NotificationPresenter,
                                 private val repository: NotificationRepository) :
    NotificationCenterListener {

    private var offset: Int = 0
    private var pageSize: Int = 10
    private var loadingMore: Boolean = false

    override fun load() {
        repository.fetchNotifications(pageSize, offset, fun(notifications, throwable){
            if (throwable == null && notifications != null) {
                // The empty state is for an empty first page; a later empty page adds nothing.
                if (notifications.isEmpty() && offset == 0) {
                    presenter.showEmpty()
                } else {
                    presenter.showNotifications(notifications)
                }
                // Runs after every delivered page, empty ones included; in
                // NotificationRepositoryImpl it clears the service cache.
                repository.cancelRequest()
            }
            else {
                // Undoes a failed loadMore: offset 10 falls back to 0, so the next loadMore asks
                // for 10 again.
                if (loadingMore) offset -= pageSize
                presenter.showError()
            }
            loadingMore = false
        })
    }

    override fun loadMore() {
        offset += pageSize
        loadingMore = true
        load()
    }
}
