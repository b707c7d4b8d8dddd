/*
 * Dialog shown for a simultaneous connection. It offers two exits: the validate button opens the
 * forgotten-password screen and closes the dialog, and the home text only closes it. Views are
 * looked up and given listeners in onViewCreated, after the layout is inflated.
 */
package com.fenleren.android.connection.login

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenleren.android.R
import com.fenleren.android.connection.forgottenpassword.ForgottenPasswordActivity

class SimultaneousConnexionFragment: DialogFragment() {

    lateinit var homeTextView : TextView
    lateinit var validateButton : Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutView = inflater.inflate(R.layout.fragment_simultaneous_connexion, container, false)
        return layoutView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeTextView = view.findViewById(R.id.textViewHome)
        // The back_home string is parsed as HTML, so any markup in it is rendered rather than
        // shown literally.
        homeTextView.text = Html.fromHtml(getString(R.string.back_home))
        validateButton = view.findViewById(R.id.buttonValidate)

        //listener
        validateButton.setOnClickListener {
            // The activity is started before dismiss(), so the new screen opens while the dialog
            // is closing.
            val intent = Intent(activity, ForgottenPasswordActivity::class.java)
            startActivity(intent)
            dismiss()
        }

        // Tapping the home text only dismisses the dialog and starts nothing.
        homeTextView.setOnClickListener {
            dismiss()
        }
    }

    companion object {



    }
}
