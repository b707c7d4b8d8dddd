/*
 * Shows the no-connection screen, whose only wired action opens the offline content activity. The
 * layout is inflated in onCreateView, and the button listener is attached in onViewCreated, once
 * the view exists.
 */
package com.fenleren.android.connection.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.fenleren.android.R
import com.fenleren.android.ViewIds
import com.fenleren.android.coursereader.ui.OfflineContentActivity

class NoConnexionFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutView = inflater.inflate(R.layout.fragment_no_connexion, container, false)
        return layoutView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks the button up by a ViewIds id. context is read when the button is clicked, and a
        // null context makes the click do nothing.
        requireView().findViewById<AppCompatButton>(ViewIds.Id.offlineContentButton).setOnClickListener {
            context?.startActivity(Intent(context, OfflineContentActivity::class.java))
        }
    }

}
