/*
 * Lets the user link an existing profile to a seat by email, using the seat id that
 * AddProfileActivity passes as an intent extra. As the user types, the email is trimmed and
 * lowercased, and the validate button is enabled only while that value passes isValidEmail. A
 * click sends the normalized email and seat id to the use case. The only callbacks that act are
 * errors and onProfileLinked, and a successful link returns RESULT_OK, which also makes the
 * calling screen close.
 */
package com.fenleren.android.addprofile.view

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.android.a.a.ServiceLocator
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.android.addprofile.AddProfileModule
import com.fenleren.android.addprofile.R
import com.fenleren.android.addprofile.usecase.AddProfileUseCase
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.c.isValidEmail
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import java.util.Locale

class LinkProfileActivity : BaseActivity(), AddProfileView {

    private lateinit var mModule: AddProfileModule
    private lateinit var mInteractor: AddProfileUseCase

    private var seatId: Int = 0

    // -- Lifecycle --

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.link_profile)

        findViewById<ImageView>(R.id.backButton)?.setOnClickListener { onBackPressed() }

        // Missing extras or a missing key both give 0.
        seatId = intent?.extras?.getInt(SEAT_ID_KEY, 0) ?: 0

        initModule()
        setupListeners()
    }

    // -- Setup --

    private fun initModule() {
        val api: SchoolApi = ServiceLocator.get(SchoolApi::class.java)
        mModule = AddProfileModule(ExecutorHolder().getExecutorProvider(), api)

        // Like AddProfileActivity, registers this screen for the use case's callbacks before any
        // click can reach mInteractor.
        mModule.viewProvider.observeOnStart(this).present(this)
        mInteractor = mModule.useCase
    }

    private fun setupListeners() {
        findViewById<AppCompatEditText>(R.id.studentEmail)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { refreshValidateButton() }
        })

        findViewById<AppCompatButton>(R.id.validateButton)?.setOnClickListener {
            // Sends the same normalized value that validation checked, so the address sent always
            // matches the one that enabled the button.
            mInteractor.addProfile(getNormalizedEmail(), seatId!!)
        }
    }

    // -- Helpers --

    private fun getNormalizedEmail(): String {
        val raw = findViewById<AppCompatEditText>(R.id.studentEmail)?.text.toString()
        return raw.trim().lowercase(Locale.getDefault())
    }

    private fun refreshValidateButton() {
        val email = getNormalizedEmail()
        // Any failing value, including an empty field, disables the button and shows the
        // invalid-email error.
        if (email.isValidEmail) {
            findViewById<TextInputLayout>(R.id.studentEmailInputLayout)?.error = null
            findViewById<AppCompatButton>(R.id.validateButton)?.isEnabled = true
        } else {
            findViewById<AppCompatButton>(R.id.validateButton)?.isEnabled = false
            findViewById<TextInputLayout>(R.id.studentEmailInputLayout)?.error = getString(R.string.invalidEmail)
        }
    }

    // -- AddProfileView --

    override fun showGenericError() {
        Toast.makeText(applicationContext, getString(R.string.genericError), Toast.LENGTH_LONG).show()
    }

    override fun showError(error: String) {
        // The use case's error text is shown as it is, whereas AddProfileActivity ignores
        // showError.
        Toast.makeText(applicationContext, error, Toast.LENGTH_LONG).show()
    }

    override fun onProfileLinked() {
        showErrorDialog(R.string.profileLinked)
        // AddProfileActivity's onActivityResult checks for RESULT_OK to close itself as well.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showSeat(seat: SubscriptionSeat) {
        // No-op in this view
    }

    override fun onProfileCreated() {
        // No-op in this view
    }

    override fun showLevels(levels: List<Level>) {
        // No-op in this view
    }

    companion object {
        /**
         * Must equal the key AddProfileActivity writes the seat id under.
         */
        private const val SEAT_ID_KEY = "seat_id_key"
    }
}
