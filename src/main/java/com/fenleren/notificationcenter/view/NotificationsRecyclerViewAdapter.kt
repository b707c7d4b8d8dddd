/*
 * Shows one notification section as a list of rows, each with the message, a French
 * weekday-and-date label and an unseen marker. The owning activity appends pages through
 * addNotifications, and rows bind from the growing list by position.
 */
package com.fenleren.notificationcenter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.notification.Notification2
import com.fenleren.notificationcenter.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationsRecyclerViewAdapter(private val notifications: ArrayList<Notification2> = ArrayList()): RecyclerView.Adapter<NotificationsRecyclerViewAdapter.NotificationViewHolder>() {

    companion object {
        /**
         * One formatter is shared by every row in every section; the pattern gives weekday, day
         * and full month in French.
         */
        val dateFormat = SimpleDateFormat("EEE dd MMMM", Locale.FRENCH)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        return NotificationViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) = holder.bind(notifications[position])

    override fun getItemCount() = notifications.size

    fun addNotifications(someNotifications: List<Notification2>) {
        this.notifications.addAll(someNotifications)
        // Rebinds every row, not just the appended range.
        this.notifyDataSetChanged()
    }

    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(notification: Notification2) {
            val notificationContent = itemView.findViewById<TextView>(R.id.notificationContentTextView)
                .apply {
                    text = notification.message
                }
            // createdAt is in seconds
            val date = dateFormat.format(Date(notification.createdAt * 1000))
            itemView.findViewById<TextView>(R.id.notificationDateTextView)
                .apply {
                    // Capitalizes only the first character, since French weekday names come out in
                    // lowercase.
                    text = date.substring(0,1).toUpperCase() + date.substring(1)
                }
            // Both branches are needed because holders are reused: without clearing, a seen
            // notification could keep the marker from an earlier unseen one.
            if (!notification.isSeen()) {
                notificationContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_unseen,0)
            } else {
                notificationContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            }
        }

    }
}
