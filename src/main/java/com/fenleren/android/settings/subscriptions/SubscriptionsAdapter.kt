/*
 * Shows a fixed list of subscriptions through a data-binding item layout, giving every row the
 * same view model as its handler. The list is set once at construction, so showing a new list
 * takes a new adapter, as renderSubscriptions builds.
 */
package com.fenleren.android.settings.subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.databinding.SubscriptionsItemBinding
import com.fenleren.android.subscription2.Subscription

internal class SubscriptionsAdapter(private val viewModel: SubscriptionsViewModel, private val subscriptions: List<Subscription>):
    RecyclerView.Adapter<SubscriptionsAdapter.SubscriptionViewHolder>() {
    inner class SubscriptionViewHolder(private val binding: SubscriptionsItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(subscription: Subscription) {
            // Gives the item layout the shared view model as its handler, next to the subscription
            // it shows.
            binding.handler = viewModel
            binding.item = subscription
        }
    }

    override fun getItemCount() = subscriptions.size

    override fun onBindViewHolder(holder: SubscriptionViewHolder, positon: Int) {
        holder.bind(subscriptions[positon])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val binding = SubscriptionsItemBinding.inflate(LayoutInflater.from(parent.context))
        return SubscriptionViewHolder(binding)
    }
}
