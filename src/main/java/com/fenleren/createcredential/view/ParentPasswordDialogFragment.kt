/*
 * A dialog that asks for a parent password, hands its raw text to the listener set through
 * setParentPasswordListener, then dismisses. The close action dismisses without calling the
 * listener. The listener lives only in a field, so an instance given none just dismisses on
 * submit. onResume widens the window to the full screen width.
 */
package com.fenleren.createcredential.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.fenleren.createcredential.R
import kotlinx.android.synthetic.main.fragment_parent_password.*

class ParentPasswordDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = ParentPasswordDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_parent_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textview_cta_close.setOnClickListener {
            dismiss()
        }

        textview_cta_submit.setOnClickListener {
            // Untrimmed text is passed here; CreateCredentialsActivity trims it before use.
            parentPasswordListener?.invoke(parentPasswordEditText.text.toString())
            dismiss()
        }
    }

    private var parentPasswordListener: ((password: String) -> Unit)? = null
    fun setParentPasswordListener(listener: (password: String) -> Unit) {
        parentPasswordListener = listener
    }

    override fun onResume() {
        super.onResume()
        // Let the dialog span the full screen width
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Height wraps the content while the width fills the screen.
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
