/*
 * Collects an email and a password and checks both on every edit to enable the create button. On
 * click it opens ParentPasswordDialogFragment to ask for a parent password. When that dialog
 * submits, the current trimmed field values and the trimmed parent password go to the action taken
 * from CreateCredentialModule. The CreateCredentialsView overrides show loading, error or
 * invalid-email messages, or finish the screen on success. onCreate must set the layout before
 * wiring dependencies and listeners, because the synthetic view references resolve against that
 * layout.
 */
package com.fenleren.createcredential.view

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.DefaultConfig
import com.fenleren.android.common.ResourceMessage
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.createcredential.CreateCredentialModule
import com.fenleren.createcredential.R
import com.fenleren.createcredential.action.CreateCredentialAction
import kotlinx.android.synthetic.main.activity_create_credentials.*
import kotlin.math.abs

class CreateCredentialsActivity : BaseActivity(), CreateCredentialsView {

    /**
     * Built once in initDependencies, and supplies both the view hookup and the action used on
     * submit.
     */
    private lateinit var mCreateCredentialsModule: CreateCredentialModule
    /**
     * Must be set by initDependencies before the dialog submits, or the lateinit access throws.
     */
    private lateinit var mInteractor: CreateCredentialAction

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_credentials)
        initDependencies()
        setupListeners()
    }

    private fun initDependencies() {
        val service = com.android.a.a.ServiceLocator.get(SchoolApi::class.java)
        mCreateCredentialsModule = CreateCredentialModule(
            ExecutorHolder().executorProvider,
            service
        )

        observeOnStart(mCreateCredentialsModule.view, this).present(this)
        this.mInteractor = this.mCreateCredentialsModule.actions
    }

    private fun setupListeners() {
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Re-runs both checks on every email edit, so once the email is valid the password
                // field can show its empty-input error before the user reaches it.
                createCredentialButton.isEnabled = isFormValid()
            }
        })

        userPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Same check as the email watcher, so an edit in either field can disable the
                // button again.
                createCredentialButton.isEnabled = isFormValid()
            }
        })

        imageView_back.setOnClickListener {
            onBackPressed()
        }
        createCredentialButton.setOnClickListener {
            submitCredentials()
        }
    }

    /**
     * Validates in order and stops at the first failure, so a bad email leaves the password
     * field's shown error as it was.
     */
    private fun isFormValid(): Boolean {
        val validationEmail = emailEditText.text.toString().trim()
        if (!validateEmail(validationEmail)) return false

        val userPassword = userPasswordEditText.text.toString().trim()
        if (!validatePassword(userPassword)) return false

        return true
    }

    private fun validateEmail(validationEmail: String): Boolean {
        // Empty input uses DefaultConfig as its error. A bad format uses the format
        // message. Null means the email is valid.
        val emailError: ResourceMessage? = when {
            TextUtils.isEmpty(validationEmail) -> {
                DefaultConfig
            }
            !Patterns.EMAIL_ADDRESS.matcher(validationEmail).matches() -> {
                ResourceMessage(R.string.error_invalid_email_format)
            }

            else -> null
        }

        emailInputLayout.error = emailError?.run { getString(abs(this.messageId)) }
        return emailError == null
    }

    /**
     * Has the same shape as validateEmail: empty input maps to DefaultConfig and fewer than 6
     * characters map to the too-short message. For example, "  abc12 " trims to 5 characters and
     * fails, while "abc123" passes.
     */
    private fun validatePassword(userPassword: String): Boolean {
        val passwordError: ResourceMessage? = when {
            TextUtils.isEmpty(userPassword) -> {
                DefaultConfig
            }

            userPassword.length < 6 -> {
                ResourceMessage(R.string.error_password_too_short)
            }

            else -> null
        }
        userPasswordInputLayout.error = passwordError?.run { getString(abs(this.messageId)) }
        return passwordError == null
    }

    /**
     * The fields are read inside the listener, at the moment the parent password is submitted, not
     * when the button is clicked.
     */
    private fun submitCredentials() {
        val dialogFragment = ParentPasswordDialogFragment.newInstance()
        dialogFragment.setParentPasswordListener {
            val validationEmail = emailEditText.text.toString().trim()
            val userPassword = userPasswordEditText.text.toString().trim()
            mInteractor.createCredential(
                userEmail = validationEmail,
                password = userPassword,
                parentPassword = it.trim()
            )
        }
        // The dialog is shown only when a fragment manager is available; otherwise the click does
        // nothing.
        supportFragmentManager?.run {
            dialogFragment.show(this, "fragmentcreatecredential")
        }
    }

    override fun showLoading() = showMessageRes(R.string.create_credential_loading)

    /**
     * Shows the success string through showErrorDialog, then closes the screen.
     */
    override fun closeOnSuccess() {
        showErrorDialog(R.string.create_credential_success)
        finish()
    }

    override fun showError() = showMessageRes(R.string.create_credential_error)

    override fun showInvalidEmail() = showMessageRes(R.string.create_credential_invalid_email)
}
