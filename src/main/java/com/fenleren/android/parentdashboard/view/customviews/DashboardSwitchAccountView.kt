/*
 * Shows up to three linked accounts as avatar slots with first names, plus a button that leads to
 * the rest, and marks one avatar as selected. setAccounts stores the list and fills the slots.
 * setAccountClickListeners then binds clicks from that stored list, so it must run after
 * setAccounts to cover the current accounts. Selection is drawn by swapping the background of each
 * avatar's RelativeLayout parent. highlightAccount moves that selection to a given account when
 * the account sits in one of the three slots.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.android.account2.AccountLink
import com.fenleren.android.common.AvatarLoader
import com.fenleren.android.parentdashboard.R

class DashboardSwitchAccountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {


    private val contentView = LayoutInflater.from(context).inflate(R.layout.view_dashboard_switch_account, this, true)

    /**
     * Kept so the click listeners and highlightAccount can map a slot index back to its account.
     * It stays empty until setAccounts runs.
     */
    private var accounts: List<AccountLink> = arrayListOf()

    /**
     * The three arrays are index-aligned: slot 0 shows the first account and slot 2 the third.
     */
    private val avatarViews = arrayOf(contentView.findViewById<ImageView>(R.id.firstAvatar),
            contentView.findViewById<ImageView>(R.id.secondAvatar),
            contentView.findViewById<ImageView>(R.id.thirdAvatar))
    private val avatarContainers = arrayOf(contentView.findViewById<RelativeLayout>(R.id.firstAvatarContainer),
            contentView.findViewById<RelativeLayout>(R.id.secondAvatarContainer),
            contentView.findViewById<RelativeLayout>(R.id.thirdAvatarContainer))
    private val accountNameViews = arrayOf(contentView.findViewById<TextView>(R.id.firstAccountName),
            contentView.findViewById<TextView>(R.id.secondAccountName),
            contentView.findViewById<TextView>(R.id.thirdAccountName))

    /**
     * Slots without an account are hidden, so a second call with fewer accounts hides the
     * earlier extra slots.
     */
    fun setAccounts(accounts: List<AccountLink>) {
        this.accounts = accounts
        contentView.findViewById<ConstraintLayout>(R.id.container).visibility = View.VISIBLE
        // With four or more accounts the plus button appears; otherwise it is hidden.
        contentView.findViewById<ImageView>(R.id.plusButton).visibility = if (accounts.size > 3) View.VISIBLE else View.GONE

        // Only three avatar slots exist; further accounts are reached through the plus button
        accounts.forEachIndexed { index, account ->
            if (index < 3) {
                AvatarLoader.loadAvatar(account.user.avatarId, account.user.isStudent, avatarViews[index])
                accountNameViews[index].text = accounts[index].user.firstName
                accountNameViews[index].visibility = View.VISIBLE
                avatarContainers[index].visibility = View.VISIBLE
            }
        }
        // Hides slots from accounts.size up to 3. For example, with 2 accounts only index 2 is
        // hidden, and with 4 or more the range is empty.
        for (index in accounts.size until avatarViews.size) {
            accountNameViews[index].visibility = View.GONE
            avatarContainers[index].visibility = View.GONE
        }
        // Selection resets to the first slot on every call, even if another account was
        // highlighted before or the list is empty.
        highlightSelectedAvatar(avatarViews.first())
    }

    fun setAccountClickListeners(callback: (AccountLink) -> Unit, moreAccountCallback: () -> Unit) {
        // Only slots that hold an account at this point get a listener. Slots from accounts.size
        // up keep any listener set by an earlier call.
        accounts.forEachIndexed { index, _ ->
            if (index < 3) {
                avatarViews[index].setOnClickListener {
                    highlightSelectedAvatar(it)
                    // The account is looked up at click time from the list setAccounts stored
                    // last. getOrNull skips the callback if that list has since shrunk below this
                    // index.
                    accounts.getOrNull(index)?.let { account -> callback.invoke(account) }
                }
            }
        }
        contentView.findViewById<ImageView>(R.id.plusButton).setOnClickListener {
            moreAccountCallback.invoke()
        }
    }

    /**
     * Expects each avatar's parent to be a RelativeLayout. All parents are reset to the unselected
     * drawable before the chosen one is marked, so only one appears selected.
     */
    private fun highlightSelectedAvatar(view: View) {
        avatarViews.forEach {
            (it.parent as RelativeLayout).background = context.getDrawable(R.drawable.avatar_unselected_background)
        }
        (view.parent as RelativeLayout).background = context.getDrawable(R.drawable.avatar_selected_background)
    }

    fun highlightAccount(account: AccountLink?) {
        if (account != null && accounts.contains(account)) {
            val index = accounts.indexOf(account)
            // An account at index 3 or above has no slot, so the highlight stays where it was.
            if (index < avatarViews.size) highlightSelectedAvatar(avatarViews[index])
        }
    }
    companion object {

    }

}
