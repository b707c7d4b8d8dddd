/*
 * Binds one RecyclerView row of the profile switcher in one of five states: normal account,
 * add-profile cell, disabled account, pending account or free account. Each bind method sets the
 * row's name, level, avatar, badges, card alpha and click handling itself, because a recycled row
 * still holds what its previous bind left there. The account states look up the user's main
 * profile level id in the levels map to get the level label, and load the avatar through
 * AvatarLoader. Taps go to a ProfileCellListener. Normal rows report onAccountClicked, disabled
 * rows report onSwitchRequested and the add cell reports onAddProfile. Pending and free rows clear
 * their click listener.
 */
package com.fenleren.android.switchprofile.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.common.AvatarLoader
import com.fenleren.android.account2.AccountLink
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.R

class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The method ends by hiding all three badges and setting the card back to full alpha. Without
     * that, a row reused from a disabled, pending or free state would still look dimmed or badged
     * while acting as a normal account.
     */
    fun bindAccount(accountLink: AccountLink, levels: HashMap<Int, Level>, listener: ProfileCellListener) {
        itemView.findViewById<TextView>(R.id.userName).text = accountLink.user.getFullName()
        // When the user's level is not in the map, the level text is cleared so a previously bound
        // account's level is not shown.
        if (levels.containsKey(accountLink.user.mainProfileLevelId)) {
            itemView.findViewById<TextView>(R.id.userLevel).text = levels[accountLink.user.mainProfileLevelId]?.fullLabel
        } else {
            itemView.findViewById<TextView>(R.id.userLevel).text = ""
        }
        val userAvatar = accountLink.user.avatarId
        val userSex = accountLink.user.isStudent
        AvatarLoader.loadAvatar(userAvatar, userSex, itemView.findViewById(R.id.userIcon))

        itemView.setOnClickListener {
            listener.onAccountClicked(accountLink)
        }

        itemView.findViewById<ImageView>(R.id.redCrossIcon).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.pendingLabel).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.freeUserLabel).visibility = View.GONE
        itemView.findViewById<ConstraintLayout>(R.id.cardContainer).alpha = 1f
    }

    /**
     * The name comes from the add_profile string and the icon from a fixed drawable rather than
     * from AvatarLoader. The tap calls onAddProfile, which receives no account.
     */
    fun bindAddProfile(listener: ProfileCellListener) {
        itemView.findViewById<TextView>(R.id.userName).text = itemView.context.getString(R.string.add_profile)
        itemView.findViewById<ImageView>(R.id.userIcon)
            .setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_add_profile))
        itemView.setOnClickListener {
            listener.onAddProfile()
        }
    }

    /**
     * bindAccount runs first and sets the name, level and avatar. The card is then dimmed to 0.3
     * alpha and the red cross is shown. The click listener set by bindAccount is replaced, so a
     * tap requests a switch instead of opening the account.
     */
    fun bindDisabledAccount(accountLink: AccountLink, levels: HashMap<Int, Level>, listener: ProfileCellListener) {
        bindAccount(accountLink, levels, listener)
        itemView.findViewById<ConstraintLayout>(R.id.cardContainer).alpha = .3f
        itemView.findViewById<ImageView>(R.id.redCrossIcon).visibility = View.VISIBLE

        itemView.setOnClickListener {
            listener.onSwitchRequested(accountLink)
        }
    }

    /**
     * Unlike the other account states, only the first name is shown and the level text is always
     * empty. Taps are turned off in two places: the row's listener is cleared and the inner card
     * is made unclickable.
     */
    fun bindPendingAccount(accountLink: AccountLink) {
        itemView.findViewById<TextView>(R.id.userName).text = accountLink.user.firstName
        itemView.findViewById<TextView>(R.id.userLevel).text = ""
        itemView.findViewById<ConstraintLayout>(R.id.cardContainer).alpha = .3f
        val userAvatar = accountLink.user.avatarId
        val userSex = accountLink.user.isStudent
        AvatarLoader.loadAvatar(userAvatar, userSex, itemView.findViewById(R.id.userIcon))
        itemView.findViewById<TextView>(R.id.pendingLabel).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.redCrossIcon).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.freeUserLabel).visibility = View.GONE
        itemView.setOnClickListener(null)
        itemView.findViewById<CardView>(R.id.cardView).isClickable = false
    }

    /**
     * The name, level and avatar are filled the same way as in bindAccount. The free-user badge is
     * shown, the card is dimmed and taps are turned off, which is why this method takes no
     * listener.
     */
    fun bindFreeAccount(accountLink: AccountLink, levels: HashMap<Int, Level>) {
        itemView.findViewById<TextView>(R.id.userName).text = accountLink.user.getFullName()
        if (levels.containsKey(accountLink.user.mainProfileLevelId)) {
            itemView.findViewById<TextView>(R.id.userLevel).text = levels[accountLink.user.mainProfileLevelId]?.fullLabel
        } else {
            itemView.findViewById<TextView>(R.id.userLevel).text = ""
        }
        val userAvatar = accountLink.user.avatarId
        val userSex = accountLink.user.isStudent
        AvatarLoader.loadAvatar(userAvatar, userSex, itemView.findViewById(R.id.userIcon))
        itemView.findViewById<ImageView>(R.id.redCrossIcon).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.pendingLabel).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.freeUserLabel).visibility = View.VISIBLE
        itemView.setOnClickListener(null)
        itemView.findViewById<ConstraintLayout>(R.id.cardContainer).alpha = .3f
        itemView.findViewById<CardView>(R.id.cardView).isClickable = false
    }
}
