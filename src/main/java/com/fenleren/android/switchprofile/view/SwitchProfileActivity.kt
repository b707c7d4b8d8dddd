/*
 * Screen for choosing which linked account to act as, with one parent card above a two-column grid
 * of the other accounts and a trailing add-profile cell. onCreate builds a SwitchProfilePresenter,
 * gives it this activity as its view, and calls load(). onAccountsLoaded stores the links and
 * builds the card and grid, and onItemClicked rebuilds them with a subscription seat. Tapping an
 * account shows a loader and asks the presenter to switch. onAccountChanged returns the token and
 * account as an OK result and finishes.
 */
package com.fenleren.android.switchprofile.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.a.a.ServiceLocator
import com.fenleren.android.account2.AccountLink
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.common.AvatarLoader
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.android.switchprofile.R
import com.fenleren.android.switchprofile.SwitchProfilePresenter
import com.fenleren.android.token.Token
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart

class SwitchProfileActivity : BaseActivity(),ProfileSwitchListener {

    private lateinit var switchProfileModule: SwitchProfilePresenter

    /**
     * Set only in onAccountsLoaded. Being lateinit, it throws if observeMessages runs before that.
     */
    private lateinit var accounts: AccountLinks

    /**
     * Compared with each link's user id to decide canEditProfiles, and stays 0 when the launching
     * intent has no CURRENT_USER_ID extra.
     */
    private var currentUserId: Int = 0

    private var canEditProfiles = false
    
    private var isFromDashboard = false

    /**
     * Written by onLevelSelected and read when the add-profile confirmation opens solo management,
     * so it holds the last level reported before that tap.
     */
    private var pendingLevel = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentUserId = intent.extras?.getInt(CURRENT_USER_ID)?: 0
        isFromDashboard = intent.extras?.getBoolean(IS_FROM_DASHBOARD)?:isFromDashboard
        // When an account is passed in, the switch starts at once and the main container and back
        // button are not set up here.
        val accountToSwitch:AccountLink? = intent.extras?.getParcelable(ACCOUNT_TO_SWITCH)

        setContentView(R.layout.activity_switch_profile)

        val api = ServiceLocator.get(SchoolApi::class.java)

        switchProfileModule = SwitchProfilePresenter(ExecutorHolder().executorProvider,api)
        // The activity is registered as the presenter's view before any switch or load call below
        // is made.
        switchProfileModule.viewProvider.observeOnStart(this).present(this)
        if(accountToSwitch != null){
            switchAccount(accountToSwitch,accountToSwitch.user.isParent)
        }else {
            findViewById<ConstraintLayout>(R.id.mainContainer).visibility = View.VISIBLE
            // A missing SHOULD_HIDE_BACK extra counts as false, so the back button stays wired.
            bindBackButton(intent.extras?.getBoolean(SHOULD_HIDE_BACK)?:false)
        }
        switchProfileModule.presenter.load()
    }

    override fun onResume() {
        super.onResume()
        switchProfileModule.presenter.resume()

        // Rebinding on resume puts the edit icon back and hides the save button, so it is skipped
        // while edit mode is shown.
        if (findViewById<TextView>(R.id.saveButton).visibility != View.VISIBLE) {
            bindEditControls()
        }
    }

    /**
     * Rebuilds the whole screen from accounts, requiring onAccountsLoaded to have run. A new
     * adapter starts with edit mode off and no levels, so cached levels are lost on each call.
     * With no links only the layout manager is set.
     */
    private fun observeMessages(subscriptionSeat:SubscriptionSeat?) {
        findViewById<RecyclerView>(R.id.profileRecyclerView).layoutManager = GridLayoutManager(this, 2)
        if (accounts.links.isNotEmpty()) {
            accounts.links.forEach {
                // Reports every link's main profile level to the presenter, parents included.
                switchProfileModule.presenter.selectLevel(it.user.mainProfileLevelId)
            }
            accounts.links.filter { it.user.isParent}.let {
                if(it.isNotEmpty()){
                    // Only the first parent link gets the card, and any further parents are not
                    // shown.
                    val parent = it.first();
                    bindParentCard(parent)
                }
            }
            accounts.links.filter { !it.user.isParent }.let {
                findViewById<RecyclerView>(R.id.profileRecyclerView).apply {
                    adapter = SwitchProfileAdapter(it, object : ProfileCellListener {
                        override fun onAccountClicked(account: AccountLink) {
                            // Grid cells are non-parent links, so they always switch with isParent
                            // false.
                            switchAccount(account, false)
                        }

                        override fun onSwitchRequested(account: AccountLink) {
                            // A missing first name becomes an empty string in the dialog text.
                            showSwitchConfirmDialog(account.user.firstName?:"", account.user.id)
                        }

                        override fun onAddProfile() {
                            // Without a subscription seat, the user is asked to confirm first.
                            subscriptionSeat?.let {
                                startActivity(IntentFactory(applicationContext).getSubscriptionIntent(it.id,it.subscriptionIdentifier?:"",it.subscriptionGateway?:""))
                            }?: showConfirmDialog()
                        }
                    })
                }
                // Called after the new adapter is attached, because the edit toggle casts whatever
                // adapter the grid holds.
                bindEditControls()
            }
        }
    }

    /**
     * Shown from the add-profile cell when no seat is known. Confirming opens solo management for
     * pendingLevel.
     */
    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar)
        builder.setTitle(getString(R.string.confirmTitle))
        builder.setMessage(getString(R.string.confirmMessage))
        builder.setPositiveButton(R.string.confirmButton, object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                startActivity(IntentFactory(applicationContext).getSoloManagementIntent(pendingLevel))
            }
        })
        builder.setNegativeButton(R.string.cancelButton) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    private fun bindEditControls() {
        // For example, a parent user opened from the dashboard gets no edit icon, and a non-parent
        // never does.
        findViewById<ImageView>(R.id.editIcon).visibility = if (canEditProfiles && !isFromDashboard) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.saveButton).visibility = View.GONE

        // The edit icon and the save button swap places and toggle the adapter's edit mode.
        object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (findViewById<ImageView>(R.id.editIcon).visibility == View.GONE) {
                    findViewById<ImageView>(R.id.editIcon).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.saveButton).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.editIcon).visibility = View.GONE
                    findViewById<TextView>(R.id.saveButton).visibility = View.VISIBLE
                }
                findViewById<RecyclerView>(R.id.profileRecyclerView).adapter.let { it as SwitchProfileAdapter }.toggleEditMode()
            }
        }.let {
            findViewById<ImageView>(R.id.editIcon).setOnClickListener(it)
            findViewById<TextView>(R.id.saveButton).setOnClickListener(it)
        }
    }

    private fun showSwitchConfirmDialog(name: String, userId: Int) {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar)
        builder.setTitle(getString(R.string.switchTitle))
        // The name is HTML-encoded before it enters the HTML-formatted message, so markup
        // characters in a name show as text.
        builder.setMessage(Html.fromHtml(getString(R.string.switchMessage, TextUtils.htmlEncode(name))))
        builder.setPositiveButton(R.string.switchButton, object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                // The save button is hidden because confirming leaves edit mode on screen. The
                // adapter's editMode is not reset here.
                findViewById<TextView>(R.id.saveButton).visibility = View.GONE
                switchProfileModule.presenter.confirmSwitch(userId)
            }
        })
        builder.setNegativeButton(R.string.cancelButton) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    private fun bindParentCard(account: AccountLink) {
        findViewById<CardView>(R.id.parentCardView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.parentTitleTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.parentDescritptionTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.parentUserName).text = account.user.getFullName()
        findViewById<CardView>(R.id.parentCardView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The parent card is the only place that switches with isParent true.
                switchAccount(account, true)
            }
        })
        findViewById<ImageView>(R.id.parentIcon).let {
            AvatarLoader.loadAvatar(account.user.avatarId, account.user.isStudent, it)
        }
    }

    private fun bindBackButton(hideBack: Boolean) {
        if (hideBack) findViewById<ImageView>(
            R.id.backButton
        ).visibility = View.GONE
        else findViewById<ImageView>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
    }

    /**
     * The loader stays up until onAccountChanged or onRetry hides it.
     */
    private fun switchAccount(account: AccountLink, isParent: Boolean) {
        showLoader()
        switchProfileModule.presenter.switchAccount(account, isParent)
    }

    override fun onDismiss() {
        Toast.makeText(applicationContext, getString(R.string.toastMessage), Toast.LENGTH_LONG).show()
    }

    override fun onRetry() {
        hideLoader()
        // Finishes without setting a result, unlike onAccountChanged.
        finish()
    }

    override fun onLevelClicked(level: Level) {
        (findViewById<RecyclerView>(R.id.profileRecyclerView).adapter as SwitchProfileAdapter).putLevel(level)
        findViewById<RecyclerView>(R.id.profileRecyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun onAccountChanged(token: Token, isParent: Boolean, account: AccountLink) {
        hideLoader()
        // The token and account go back under the keys intent_token and intent_account with
        // RESULT_OK. isParent is not put in the result.
        Intent().apply {
            putExtra("intent_token", token)
            putExtra("intent_account", account)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun onItemClicked(subscriptionSeat:SubscriptionSeat) {
        // Rebuilding with a seat makes the add-profile cell open the subscription screen instead
        // of the confirmation dialog.
        observeMessages(subscriptionSeat)
    }

    override fun onAccountsLoaded(accounts: AccountLinks) {
        // Editing is allowed only if the link whose user id equals currentUserId is a parent. No
        // match gives false.
        canEditProfiles = accounts.links.firstOrNull { it.user.id == currentUserId }?.user?.isParent?:false
        this.accounts = accounts
        observeMessages(null as SubscriptionSeat?);
        if(!isFromDashboard){
            // The presenter is told the accounts are loaded only when the screen was not opened
            // from the dashboard.
            switchProfileModule.presenter.accountsLoaded();
        }
    }

    override fun onAddProfile() {


    }

    override fun onLevelSelected(level: Int) {
        pendingLevel = level
    }

    companion object {
         const val SHOULD_HIDE_BACK = "SHOULD_HIDE_BACK"
         const val ACCOUNT_TO_SWITCH = "ACCOUNT_TO_SWITCH"
         const val CURRENT_USER_ID = "CURRENT_USER_ID"
         const val IS_FROM_DASHBOARD = "IS_FROM_DASHBOARD"
     }

    override fun onClear() {
        switchProfileModule.presenter.resume();
    }
}
