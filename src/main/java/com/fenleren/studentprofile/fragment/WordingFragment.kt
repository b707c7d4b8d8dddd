/*
 * Shows a dialog whose title is text passed in through arguments. newInstance stores the text in a
 * Bundle under the "WORDING" key, onCreate reads it back, and onCreateView binds it as the title
 * of the inflated layout.
 */
package com.fenleren.studentprofile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.fenleren.studentprofile.R
import com.fenleren.studentprofile.binding.LoginTitleBinding

class WordingFragment : DialogFragment() {

    private var wording: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The text is read from arguments so that it survives the system recreating the fragment.
        // When there are no arguments, the title stays null.
        arguments?.let {
            wording = it.getString("WORDING")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: LoginTitleBinding = DataBindingUtil.inflate(layoutInflater, R.layout.delete_profile_confirmation_fragment, container, false)
        binding.setTitle(wording)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic fun newInstance(wording: String) =
                WordingFragment().apply {
                    arguments = Bundle().apply {
                        putString("WORDING", wording)
                    }
                }
    }
}
