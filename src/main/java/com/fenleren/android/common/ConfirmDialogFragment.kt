package com.fenleren.android.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.fenleren.android.common.databinding.ConfirmDialogFragmentBinding
import java.io.Serializable

/**
 * Gets its text and callbacks from a serialized setup in the arguments.
 */
class ConfirmDialogFragment: DialogFragment() {

    private lateinit var model: ConfirmationSetup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, model stays uninitialized and onCreateView throws when it reads it.
        if (arguments != null) {
            model = arguments!!.getSerializable(SETUP) as ConfirmationSetup
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ConfirmDialogFragmentBinding = DataBindingUtil.inflate(inflater, AppResources.layout.confirm_dialog_fragment, container, false)
        model.dialog = this
        binding.viewModel = model
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The callbacks are lambdas held in transient fields, so they are not serialized and are
     * null after the setup is restored; the buttons then fall back to dismiss().
     */
    class ConfirmationSetup(val message: String, val positiveButtonLabel: String, val negativeButtonLabel: String, @Transient private val positiveCallback: (() -> Unit)?, @Transient private val negativeCallback: (() -> Unit)?): Serializable {

        @Transient
        var dialog: DialogFragment? = null

        fun onPositiveClick(view: View) {
            // dismiss() runs both when the callback is null and when invoke() returns null.
            positiveCallback?.invoke() ?: run { dialog?.dismiss() }
        }

        fun onNegativeClick(view: View) {
            negativeCallback?.invoke() ?: run { dialog?.dismiss() }
        }

    }

    companion object {
        private const val SETUP = "SETUP"

        /**
         * Both callbacks are optional; leaving one out makes its button fall back to dismiss().
         */
        fun newInstance(message: String, positiveButtonLabel: String, negativeButtonLabel: String, onPositiveButton: ((() -> Unit)?) = null, negativeCallback: ((() -> Unit)?) = null): ConfirmDialogFragment {
            val frag = ConfirmDialogFragment()
            val options = ConfirmationSetup(message, positiveButtonLabel, negativeButtonLabel, onPositiveButton, negativeCallback)

            // The style must be set before the dialog is created to take effect.
            frag.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.ConfirmDialogTheme)
            val bundle = Bundle()
            // Stored in arguments so the fragment can rebuild the setup after being recreated.
            bundle.putSerializable(SETUP, options)
            frag.arguments = bundle
            return frag
        }
    }

}
