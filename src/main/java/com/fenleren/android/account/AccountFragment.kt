/*
 * Builds the account screen: inflates a data-bound layout, attaches an AccountViewModel to it, and
 * wires each row or button to a view-model action, an analytics click or an activity launch. Click
 * handlers and LiveData observers are set up in onActivityCreated only when both the view model
 * and the context are non-null. The observers show or hide notification icons and swap click
 * targets as the view model's data changes. The model is refreshed on every resume, and a
 * successful return from the profile-switch screen logs the returned token in and finishes the
 * host activity.
 */
package com.fenleren.android.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.a.a.ServiceLocator
import com.fenleren.android.R
import com.fenleren.android.ViewIds
import com.fenleren.android.token.Token
import com.fenleren.android.connection.SessionManager
import com.fenleren.android.databinding.ProfileContentBinding
import com.fenleren.android.events.AnalyticsTracker
import com.fenleren.android.myschool.button.ui.MySchoolButtonView
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.switchprofile.view.SwitchProfileActivity
import com.fenleren.requestparent.view.RequestParentActivity

class AccountFragment : Fragment() {

    lateinit var binding: ProfileContentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // later callbacks use the stored binding, so they rely on this running first.
        binding = DataBindingUtil.inflate(inflater, R.layout.account_activity, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Setting a lifecycle owner lets layout expressions bound to LiveData update on their own.
        binding.lifecycleOwner = this
        // Scoped to this fragment, so repeated lookups return the same AccountViewModel instance
        // for as long as the fragment keeps it.
        binding.contentModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)

        val viewModel = binding.contentModel
        // Local vals of the nullable properties let the lambdas below use them as non-null after
        // the check.
        val context = context

        if (viewModel != null && context != null) {
            val tracker = ServiceLocator.get(AnalyticsTracker::class.java)

            binding.secondaryButton.setOnClickListener {
                tracker.trackClick("ecommerce", "click", "popin_devenir_premium")
                viewModel.openSubscription(context)
            }

            binding.actionButton.setOnClickListener {
                viewModel.showBanner(context)
            }

            binding.contentLayout.itemRoot.setOnClickListener {
                viewModel.openAccountDetails(context)
            }

            binding.scoreLayout.itemRoot.setOnClickListener {
                context.startActivity(IntentFactory(context).particularProfileActivityIntent)
            }

            binding.emailItemLayout.itemRoot.setOnClickListener {
                viewModel.openUpdateEmail(context)
            }

            binding.footerLayout.itemRoot.setOnClickListener {
                viewModel.openUpdatePassword(context)
            }

            binding.detailLayout.itemRoot.setOnClickListener {
                activity?.let { activity ->
                    viewModel.openSupport(activity)
                }
            }

            // Replaces the listener set on this button above
            binding.actionButton.setOnClickListener {
                this.refresh()
            }

            binding.headerLayout.itemRoot.setOnClickListener {
                tracker.trackClick("A_propos_Click", "click", "Aide")
                viewModel.openHelpCenter(context)
            }

            binding.statusLayout.itemRoot.setOnClickListener {
                startActivity(Intent(context, RequestParentActivity::class.java))
            }

            binding.primaryButton.setOnClickListener {
                // activity may be null here, in which case a null fragment manager is passed on.
                viewModel.connectToAccount(activity?.supportFragmentManager, context)
            }

            binding.cardLayout.itemRoot.setOnClickListener {
                viewModel.openOfflineContent(context)
            }

            binding.rowLayout.itemRoot.setOnClickListener {
                tracker.trackClick("SAV_Click", "click", "Aide")
                viewModel.openSettings(context)
            }

            // Support phone number
            binding.supportPhoneNumber.text = Html.fromHtml(getString(R.string.support_phone_number))
            binding.supportPhoneNumber.setOnClickListener {
                viewModel.openTerms(context)
            }

            // The linked accounts load each time the user does, since loadAccounts compares them with that user.
            viewModel.user.observe(viewLifecycleOwner, Observer { viewModel.loadAccounts(context) })

            // GONE rather than INVISIBLE, so the hidden icon takes no room in the email row.
            viewModel.showEmailNotification.observe(viewLifecycleOwner, Observer {
                if(it)
                    binding.emailItemLayout.notificationIcon.visibility = View.VISIBLE
                else
                    binding.emailItemLayout.notificationIcon.visibility = View.GONE
            })

            // Each emission replaces the subscriptions row's listener: true opens privacy and
            // hides the icon, false opens the subscription screen and shows it.
            viewModel.currentAccount.observe(viewLifecycleOwner, Observer {
                if (it) {
                    binding.subscriptionsItemLayout.itemRoot.setOnClickListener {
                        viewModel.openPrivacy(context)
                    }
                    binding.subscriptionsItemLayout.notificationIcon.visibility = View.GONE

                } else {
                    binding.subscriptionsItemLayout.itemRoot.setOnClickListener {
                        viewModel.openSubscription(context)
                    }
                    binding.subscriptionsItemLayout.notificationIcon.visibility = View.VISIBLE
                }
            })

            // Only ever makes the change-profile text visible, never hides it; pair.first is
            // passed on as the current user id.
            viewModel.accountSwitch.observe(viewLifecycleOwner, Observer { pair ->
                binding.changeProfileTextView.visibility = View.VISIBLE
                binding.changeProfileTextView.setOnClickListener {
                    startSwitchProfile(context, pair.first)
                }
            })
        }

        // Assigned outside the null check, so the count view receives contentModel even when it is
        // null.
        binding.notificationCountView.viewModel = binding.contentModel
        binding.notificationCountView.lifecycleOwner = this
    }


    private fun startSwitchProfile(context: Context, userId: Int) {
        val intent = Intent(context, SwitchProfileActivity::class.java)
        intent.putExtra("CURRENT_USER_ID", userId)
        // Request code 543 is the one onActivityResult checks for to handle this screen's result.
        startActivityForResult(intent, 543)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so data is reloaded after returning from any screen launched here.
        refresh()
    }

    fun refresh() {
        // The safe call makes this a no-op when no model is bound.
        binding.contentModel?.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Looks the button up through the fragment's view, which must exist by the time onStart is
        // called.
        view!!.findViewById<MySchoolButtonView>(ViewIds.mySchoolButton).refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to the profile-switch request is handled; any other result only
        // reaches super.
        if (requestCode == 543 && resultCode == Activity.RESULT_OK) {
            val token = data?.getSerializableExtra("intent_token") as Token

            // The session is started with the token of the profile chosen on the switch screen.
            SessionManager.onLoggedIn(context, token)
            activity?.finish()
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
