/*
 * Shows a subscribe prompt in two steps. onCreateView inflates the layout without binding.
 * onViewCreated then looks up the subscribe button and attaches a click handler, which starts the
 * IntentFactory purchase intent tagged with TrackingSource.DETAILED_SOLUTION.
 */
package com.fenleren.android.evaluation.prompts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.navigation.IntentFactory

class SubscribeFragment : Fragment() {
    /**
     * Assigned only in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscribeButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = ResourceIds.Layout.subscribeLayout
        val view = inflater.inflate(layoutRes, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeButton = view.findViewById(ResourceIds.Id.subscribeButton)
        subscribeButton.setOnClickListener {
            // A null context means the fragment is no longer attached, so the tap then does
            // nothing.
            context?.let { context ->
                val intent = IntentFactory(context)
                        .getPurchaseIntent(TrackingSource.DETAILED_SOLUTION)
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): SubscribeFragment {
            val fragment = SubscribeFragment()
            return fragment
        }
    }
}
