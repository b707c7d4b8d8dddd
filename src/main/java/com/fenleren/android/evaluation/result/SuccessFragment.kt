/*
 * Shows the success screen after an evaluation: it reads a SuccessViewModel from the fragment
 * arguments, sets the title, and when an explained solution exists it renders that solution into
 * the footer and shows an action button whose effect depends on premium status. Every call to
 * onCreateView also increments a success counter in the default shared preferences. Once the view
 * exists, the fragment registers itself with the rating view, so dismissing the rating finishes
 * the host activity. isRatingVisible asks that same view whether it shows itself.
 */
package com.fenleren.android.evaluation.result

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.evaluation.EvaluationActivity
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.databinding.RatingScrollBinding
import com.fenleren.android.rating.RatingView
import io.reactivex.Completable

class SuccessFragment : androidx.fragment.app.Fragment(), RatingView.RatingStatusListener {

    private lateinit var binding: RatingScrollBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<RatingScrollBinding>(
            inflater,
            ResourceIds.Layout.success_fragment,
            container,
            false
        )
        // Requires arguments holding a SuccessViewModel under arg_success: missing arguments throw
        // at the !!, and any other stored type throws ClassCastException.
        val successModel = arguments!!.getSerializable(arg_success) as SuccessViewModel
        binding.titleView.text = successModel.experienceString
        if (successModel.explainedSolution != null) {
            // Non-premium users get the left layout and divider removed from the layout entirely;
            // premium users see both.
            if (!successModel.isPremium) {
                binding.leftLayout.visibility = View.GONE
                binding.divider.visibility = View.GONE
            } else {
                binding.leftLayout.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
            }
            // Build the explained solution blocks into the layout
            val blockSubjects = BlockListBuilder.buildBlocks(
                context,
                binding.footerLayout,
                successModel.explainedSolution.content
            )
            Completable.merge(blockSubjects.map { block -> block.subject })
            val button = binding.actionButton
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                if (activity != null) {
                    // Premium users expand the solution in place. Other users are sent to the host
                    // activity, which must be an EvaluationActivity or the cast fails.
                    if (successModel.isPremium) {
                        // The params must be reassigned and the root must relayout for the new
                        // WRAP_CONTENT height to take effect.
                        val params = binding.leftLayout.layoutParams
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.leftLayout.layoutParams = params
                        binding.actionButton.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                        binding.rootLayout.requestLayout()
                    } else {
                        (activity as EvaluationActivity).showCorrectionOrExplanation(false)
                    }
                }
            }
        }
        // Read, increment and write back, so a stored value of 0 becomes 1. apply() persists the
        // change asynchronously.
        val preferencesManager = PreferenceManager.getDefaultSharedPreferences(context)
        val successEvaluationCount = preferencesManager.getInt("NUMBER_OF_SUCCESSFUL_EVAL", 0)
        preferencesManager.edit().putInt("NUMBER_OF_SUCCESSFUL_EVAL", successEvaluationCount + 1).apply()

        return binding.root
    }

    /**
     * Registration waits until here because requireView only works once onCreateView has returned
     * the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ratingView: RatingView = requireView().findViewById(ResourceIds.Id.rating_view)
        ratingView.setRatingStatusListener(this)
    }

    /**
     * Only valid while the view exists, since requireView throws otherwise. The result is whatever
     * showIfEligible reports.
     */
    fun isRatingVisible(): Boolean {
        val ratingView: RatingView = requireView().findViewById(ResourceIds.Id.rating_view)
        return ratingView.showIfEligible()
    }

    /**
     * Dismissing the rating ends the whole activity, not just this fragment.
     */
    override fun onRatingDismissed() {
        activity?.finish()
    }

    companion object {
        /**
         * Key shared by whoever builds this fragment's arguments and the lookup in onCreateView.
         */
        const val arg_success = "EVALUATION_SUCCESS"
    }
}
