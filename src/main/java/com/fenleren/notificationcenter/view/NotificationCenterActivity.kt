/*
 * Hosts the notification center screen and acts as its view. onCreate prepares three section
 * lists, builds NotificationCenterModule with SchoolApi from ServiceLocator, binds this activity
 * to the module's view provider and requests the first page. The presenter then calls back into
 * the show methods, which append to each section's adapter. The load more button asks the
 * interactor for the next page.
 */
package com.fenleren.notificationcenter.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.notification.Notification2
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.notificationcenter.NotificationCenterModule
import com.fenleren.notificationcenter.R

class NotificationCenterActivity : BaseActivity(), NotificationCenterView {

    private lateinit var notificationCenterModule: NotificationCenterModule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_center)
        // Runs before the module exists, which works because the load more listener reads
        // notificationCenterModule only when clicked, after onCreate has assigned it.
        setupRecyclerViews()

        val classService = ServiceLocator.get(SchoolApi::class.java)
        notificationCenterModule = NotificationCenterModule(
            ExecutorHolder().getExecutorProvider(), classService
        )

        // The view provider is bound to this activity before load(), so the first page's results
        // have a view to reach.
        observeOnStart(notificationCenterModule.viewProvider, this).present(this)
        notificationCenterModule.interactor.load()
    }

    /**
     * Sections accumulate across pages: after loadMore, today's items from the new page go below
     * those already shown. This method and its two siblings only ever make a section visible and
     * never hide it.
     */
    override fun showTodayNotifications(notifications: List<Notification2>) {
        val todayNotificationAdapter = findViewById<RecyclerView>(R.id.todaysNotificationsRecyclerView).adapter as NotificationsRecyclerViewAdapter
        with(todayNotificationAdapter) {
            addNotifications(notifications)
            if (notifications.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.todaysNotificationsRecyclerView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.todayNotificationsTitle).visibility = View.VISIBLE
            }
        }
    }

    override fun showYesterdayNotifications(notifications: List<Notification2>) {
        val yesterdayNotificationAdapter = findViewById<RecyclerView>(R.id.yesterdaysNotificationsRecyclerView).adapter as NotificationsRecyclerViewAdapter
        with(yesterdayNotificationAdapter) {
            addNotifications(notifications)
            if (notifications.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.yesterdaysNotificationsRecyclerView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.yesterdayNotificationsTitle).visibility = View.VISIBLE
            }
        }
    }

    override fun showElderNotifications(notifications: List<Notification2>) {
        val elderNotificationAdapter = findViewById<RecyclerView>(R.id.elderNotificationsRecyclerView).adapter as NotificationsRecyclerViewAdapter
        with(elderNotificationAdapter) {
            addNotifications(notifications)
            if (notifications.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.elderNotificationsRecyclerView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.elderNotificationsTitle).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Nothing here hides the empty message again or touches the sections.
     */
    override fun showEmptyState() {
        findViewById<TextView>(R.id.noNotificationTextView).visibility = View.VISIBLE
    }

    override fun showError() {
        // showErrorDialog comes from BaseActivity; a failed page shows a dialog and leaves the
        // sections as they were.
        showErrorDialog(R.string.error_generic)
    }

    private fun setupRecyclerViews() {
        setupRecyclerView(findViewById<RecyclerView>(R.id.todaysNotificationsRecyclerView))
        setupRecyclerView(findViewById<RecyclerView>(R.id.yesterdaysNotificationsRecyclerView))
        setupRecyclerView(findViewById<RecyclerView>(R.id.elderNotificationsRecyclerView))
        findViewById<TextView>(R.id.loadMoreButton).setOnClickListener {
            notificationCenterModule.interactor.loadMore()
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Every section needs this adapter installed first, because the show methods cast the
     * RecyclerView's adapter back to NotificationsRecyclerViewAdapter.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = NotificationsRecyclerViewAdapter()
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
    }
}
