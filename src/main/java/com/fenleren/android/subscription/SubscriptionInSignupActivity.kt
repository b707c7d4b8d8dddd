/*
 * Shows the premium offer during signup, with parent or student text chosen from the intent's deep
 * link, and sends taps to a parent premium screen, the subscription screen or the courses list.
 * onCreate binds the layout to a SubscriptionInSignupViewModel, reads the parent flag into
 * isParentSignup, fills in the matching text and logs a page load. subscribe and dismiss read that
 * flag later, so onCreate has to set it before any tap is handled.
 */
package com.fenleren.android.subscription

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.android.a.a.ServiceLocator
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.connection.navigation.ConnectionNavigator
import com.fenleren.android.databinding.SubscriptionPageBinding
import com.fenleren.android.events.AnalyticsTracker
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.navigation.IntentFactory

class SubscriptionInSignupActivity : BaseActivity() {
    private lateinit var binding: SubscriptionPageBinding
    private var isParentSignup: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.subscription_in_signup_activity)

        val viewModel = ViewModelProviders.of(this).get(SubscriptionInSignupViewModel::class.java)
        onItemClicked(viewModel)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets the layout's LiveData bindings update while this
        // activity is active.
        binding.lifecycleOwner = this

        observeMessages(binding.viewModel)

        // The first path segment of the deep link tells whether a parent is signing up
        val deepLinkIsParentSignup = intent?.data
            ?.takeIf { it.pathSegments.size > 0 }
            ?.pathSegments?.get(0)
            ?.toBoolean()
        // String.toBoolean is true only for "true" in any letter case, so a path like "/True/x"
        // gives a parent signup, while "/1", no path segments or no intent data all fall back to
        // false.
        isParentSignup = deepLinkIsParentSignup ?: false

        if (isParentSignup) {
            bindParentContent()
        } else {
            bindStudentContent()
        }

        // This runs on every onCreate, so a recreated activity logs another page load.
        ServiceLocator.get(AnalyticsTracker::class.java).trackPageLoad(
            "ecommerce",
            "impression_promotion",
            "popin_devenir_premium"
        )
    }

    fun subscribe(view: View) {
        // Parents go to a separate premium screen and no click event is sent; only the student
        // path records click_promotion.
        if (isParentSignup) {
            startActivity(
                IntentFactory(applicationContext).getParentPremiumIntent()
            )
        } else {
            SubscriptionNavigator.openSubscription(
                this,
                TrackingSource.SIGNUP
            )
            ServiceLocator.get(AnalyticsTracker::class.java)
                .trackClick("ecommerce", "click_promotion", "popin_devenir_premium")
        }
    }

    fun dismiss(view: View) {
        // finish() does not return early, so the courses screen is still started from this context
        // after the activity is marked as finishing.
        finish()
        ConnectionNavigator.openCourses(this)
    }

    private fun bindParentContent() {
        binding.screenTitle.text = getString(R.string.signup_parent_premium_page_title)
        binding.offlineTitle.text = getString(R.string.signup_parent_premium_page_offline_perk)
        binding.offlineContent.text = getString(R.string.signup_parent_premium_page_offline_perk_subtitle)
        binding.correctionTitle.text = getString(R.string.signup_parent_premium_page_correction_perk)
        binding.correctionContent.text = getString(R.string.signup_parent_premium_page_correction_perk_subtitle)

        // Only the parent variant hides the PDF perk; the student variant leaves those views as
        // the layout defines them.
        binding.pdfTitle.visibility = View.GONE
        binding.pdfContent.visibility = View.GONE
        binding.pdfImageView.visibility = View.GONE
    }

    private fun bindStudentContent() {
        binding.screenTitle.text = getString(R.string.signup_student_premium_page_title)
        binding.offlineTitle.text = getString(R.string.signup_student_premium_page_offline_perk)
        binding.offlineContent.text = getString(R.string.signup_student_premium_page_offline_perk_subtitle)
        binding.correctionTitle.text = getString(R.string.signup_student_premium_page_correction_perk)
        binding.correctionContent.text = getString(R.string.signup_student_premium_page_correction_perk_subtitle)
    }
}
