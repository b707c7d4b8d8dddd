/*
 * Shows a single-button prompt inflated through data binding. Tapping the button starts the intent
 * returned by IntentFactory.getPurchaseIntent, tagged with TrackingSource.CORRECTION.
 */
package com.fenleren.android.evaluation.prompts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.databinding.ImageButtonBinding
import com.fenleren.android.navigation.IntentFactory

class CorrectionLinkFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ImageButtonBinding = DataBindingUtil.inflate(inflater,
                ResourceIds.Layout.correctionLinkLayout, container, false)

        binding.actionButton.setOnClickListener {
            // The click can arrive after the fragment has been detached, when context is null. In
            // that case the tap is ignored and no intent is built.
            context?.let { context ->
                val intent = IntentFactory(context)
                        .getPurchaseIntent(TrackingSource.CORRECTION)
                startActivity(intent)
            }
        }
        return binding.root
    }

    companion object {
        /**
         * Sets no arguments, so the fragment carries no Bundle state to restore.
         */
        fun newInstance(): CorrectionLinkFragment {
            val fragment = CorrectionLinkFragment()
            return fragment
        }
    }
}
