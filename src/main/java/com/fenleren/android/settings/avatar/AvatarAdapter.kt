/*
 * Feeds avatar names into a RecyclerView: each cell inflates avatar_item, and binding hands the
 * name, the student flag and the click callback to AvatarViewHolder.bind.
 */
package com.fenleren.android.settings.avatar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.R

/**
 * Receives the resource name of the tapped avatar.
 */
typealias AvatarClickListener = (String) -> Unit

class AvatarAdapter(private val avatarNames: List<String>, private val isStudent: Boolean, private val onAvatarClick: AvatarClickListener)
    : RecyclerView.Adapter<AvatarViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so layout params resolve.
        val view = inflater.inflate(R.layout.avatar_item, parent, false)
        return AvatarViewHolder(view)
    }

    override fun getItemCount(): Int {
        return avatarNames.size
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val avatarName = avatarNames[position]
        holder.bind(avatarName, isStudent, onAvatarClick)
    }
}
