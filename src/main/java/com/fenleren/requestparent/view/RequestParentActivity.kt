/*
 * Shows the parent-link request screen and acts as its RequestParentView. onCreate builds the
 * module, registers this activity as the view, wires the buttons and calls start. The presenter
 * then switches the screen to the form, the confirmation or an error toast. In the form, each edit
 * re-validates the email and enables or disables the request button. Pressing that button opens a
 * confirm dialog, and confirming sends the trimmed text to the interactor. Its result leads to
 * showConfirmation, which hides the form and shows the call and email buttons.
 */
package com.fenleren.requestparent.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.android.a.a.ServiceLocator
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.c.isNotValidEmail
import com.fenleren.android.common.c.isValidEmail
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.requestparent.R
import com.fenleren.requestparent.RequestParentModule
import com.fenleren.requestparent.interactor.RequestParentListener
import java.util.Locale

class RequestParentActivity : BaseActivity(), RequestParentView {

    /**
     * Assigned in setupDependencies; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var interactor: RequestParentListener
    private lateinit var module: RequestParentModule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_parent)

        // This has to run before interactor.start below, which needs the lateinit interactor set.
        setupDependencies()
        setupListeners()

        interactor.start()
    }

    /**
     * Calls findViewById on every call; nothing is stored between calls.
     */
    private fun findCachedView(id: Int): View = findViewById(id)

    private fun setupDependencies() {
        val classService = ServiceLocator.get(SchoolApi::class.java)
        module = RequestParentModule(ExecutorHolder().getExecutorProvider(), classService)
        // Registers this activity with the module's view provider through observeOnStart and
        // present, before start is called in onCreate.
        observeOnStart(module.view, this).present(this)
        interactor = module.interactor
    }

    private fun setupListeners() {
        findCachedView(R.id.backImageView).apply {
            setOnClickListener {
                onBackPressed()
            }
        }

        findCachedView(R.id.parentEmailEditText).apply {
            (this as AppCompatEditText).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    validateEmail()
                }
            })
        }

        findCachedView(R.id.callButton).apply {
            setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:0100000000")
                startActivity(intent)
            }
        }

        findCachedView(R.id.emailButton).apply {
            setOnClickListener {
                val emailIntent = Intent(Intent.ACTION_SEND)

                emailIntent.type = "text/html"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))

                startActivity(Intent.createChooser(emailIntent, getString(R.string.email_chooser_title)))
            }
        }
    }

    /**
     * Switches to the request form: the form text is set, the input and request button are shown,
     * and the call and email buttons are hidden.
     */
    override fun showForm() {
        findCachedView(R.id.explanationTextView).apply {
            (this as TextView).text = getString(R.string.explanation_request_form)
        }

        findCachedView(R.id.parentEmailInputLayout).apply {
            visibility = View.VISIBLE
        }

        findCachedView(R.id.requestLinkButton).apply {
            visibility = View.VISIBLE
        }

        findCachedView(R.id.emailButton).apply {
            visibility = View.GONE
        }

        findCachedView(R.id.callButton).apply {
            visibility = View.GONE
        }

        // The click listener is attached here, so the request button does nothing until showForm
        // has run. Running showForm again replaces the listener rather than adding a second one.
        findCachedView(R.id.requestLinkButton).apply {
            setOnClickListener {
                // The raw text is read here only for the dialog message; the confirm handler reads
                // the field again when the dialog is confirmed.
                val email = findCachedView(R.id.parentEmailEditText).run {
                    (this as AppCompatEditText).text.toString()
                }
                showConfirmDialog(email)
            }
        }
    }

    /**
     * Trims and lowercases in the default locale before checking; this copy is used only for
     * validation, and the field text is left as typed.
     */
    private fun validateEmail() {
        val email = findCachedView(R.id.parentEmailEditText).run {
            (this as AppCompatEditText).text.toString()
        }.trim().lowercase(Locale.getDefault())

        // isNotValidEmail is checked first. The else branch covers input that matches neither
        // property: the button is disabled but no error is shown.
        when {
            email.isNotValidEmail -> {
                findCachedView(R.id.parentEmailInputLayout).apply {
                    (this as TextInputLayout).error = getString(R.string.invalid_email_error)
                }
                findCachedView(R.id.requestLinkButton).apply {
                    (this as AppCompatButton).isEnabled = false
                }
            }
            email.isValidEmail -> {
                findCachedView(R.id.parentEmailInputLayout).apply {
                    (this as TextInputLayout).error = null
                }
                findCachedView(R.id.requestLinkButton).apply {
                    (this as AppCompatButton).isEnabled = true
                }
            }
            else -> {
                findCachedView(R.id.requestLinkButton).apply {
                    (this as AppCompatButton).isEnabled = false
                }
                findCachedView(R.id.parentEmailInputLayout).apply {
                    (this as TextInputLayout).error = null
                }
            }
        }
    }

    /**
     * Reverses showForm: the explanation becomes an HTML-formatted message with the email
     * inserted, the form is hidden and the contact buttons are shown.
     */
    override fun showConfirmation(email: String) {
        findCachedView(R.id.explanationTextView).apply {
            (this as TextView).text = Html.fromHtml(getString(R.string.explanation_request_sent, email))
        }

        findCachedView(R.id.parentEmailInputLayout).apply {
            visibility = View.GONE
        }

        findCachedView(R.id.requestLinkButton).apply {
            visibility = View.GONE
        }

        findCachedView(R.id.emailButton).apply {
            visibility = View.VISIBLE
        }

        findCachedView(R.id.callButton).apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Only a long toast is shown and no view changes, so the screen keeps whichever state it had.
     */
    override fun showError() {
        Toast.makeText(applicationContext, getString(R.string.request_error), Toast.LENGTH_LONG).show()
    }

    private fun showConfirmDialog(email: String) {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar)
        builder.setTitle(getString(R.string.confirm_email_title))
        builder.setMessage(Html.fromHtml(getString(R.string.confirm_email_message, email)))
        // Reads the field again at confirm time and trims it without lowercasing, so surrounding
        // spaces are removed but letter case is kept as typed.
        builder.setPositiveButton(R.string.confirm) { _, _ ->
            interactor.requestLink(findCachedView(R.id.parentEmailEditText).run {
                (this as AppCompatEditText).text.toString()
            }.trim())
        }
        // Cancel only closes the dialog; the form and its text stay as they were.
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

}
