/*
 * Grid adapter holding one cell per non-parent account plus a final add-profile cell. Each account
 * is drawn as pending, free, disabled or active, depending on its state and the edit-mode flag.
 * Level objects stored by putLevel are passed to the free, disabled and active cells.
 */
package com.fenleren.android.switchprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.account2.AccountLink
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.switchprofile.R

class SwitchProfileAdapter(private val accounts: List<AccountLink>,
                           private val listener: ProfileCellListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var editMode = false

    /**
     * Keyed by level id, so putLevel with an existing id replaces that entry.
     */
    private var levels: HashMap<Int, Level> = HashMap()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(holder as AccountViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent, viewType)

    // One extra cell at the end for adding a profile.
    override fun getItemCount(): Int =  accounts.size + 1

    fun createHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_cell,parent,false)
        return AccountViewHolder(view)
    }

    fun bindHolder(holder: AccountViewHolder, position: Int){
        // With three accounts, positions 0 to 2 are accounts and position 3 is the add-profile
        // cell.
        if (position >= accounts.size)holder.bindAddProfile(listener)
        else {
            val account:AccountLink = accounts[position]
            when {
                // Pending is checked first, so a pending account shows as pending whatever its
                // premium flag. Free cells get no listener.
                account.isPending -> holder.bindPendingAccount(account)
                !account.user.isPremium -> holder.bindFreeAccount(account,levels)
                else -> when {
                    // In edit mode, premium accounts are drawn disabled. Otherwise they get the
                    // normal bound cell.
                    editMode && account.user.isPremium && !account.isPending -> holder.bindDisabledAccount(account, levels, listener)
                    else -> holder.bindAccount(account, levels, listener)
                }
            }
        }
    }

    fun putLevel(level:Level){
        levels.put(level.id,level)
    }

    fun toggleEditMode(){
        editMode = !editMode;
        // Rebinds every cell so all premium accounts switch between disabled and normal together.
        notifyDataSetChanged()
    }
}
