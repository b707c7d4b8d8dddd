/*
 * Binds one avatar cell: it resolves the name to a drawable resource id, shows that drawable and
 * makes a tap report the name.
 */
package com.fenleren.android.settings.avatar

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.AppResources.ViewIds
import com.fenleren.android.common.getIdFromName

class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(avatarName: String, isStudent: Boolean, listener: AvatarClickListener) {
        val avatarId = itemView.context.getIdFromName(avatarName, isStudent)
        itemView.findViewById<ImageView>(ViewIds.avatarImage).setImageDrawable(ContextCompat.getDrawable(itemView.context, avatarId))
        // The listener is replaced on every bind, so a recycled holder reports its current name,
        // not an earlier one.
        itemView.setOnClickListener { listener(avatarName) }
    }

}
