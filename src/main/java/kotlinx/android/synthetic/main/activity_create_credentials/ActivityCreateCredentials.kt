/*
 * Extension properties that look up each credential form view in an activity by id. Every read
 * runs findViewById again, with no caching.
 */
package kotlinx.android.synthetic.main.activity_create_credentials

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.createcredential.R

// The views of layout activity_create_credentials, looked up in an activity.

val Activity.emailEditText: EditText get() = findViewById(R.id.emailEditText)
val Activity.userPasswordEditText: EditText get() = findViewById(R.id.userPasswordEditText)
val Activity.emailInputLayout: TextInputLayout get() = findViewById(R.id.emailInputLayout)
val Activity.userPasswordInputLayout: TextInputLayout get() = findViewById(R.id.userPasswordInputLayout)
/**
 * The button is typed as View, so callers get only View methods such as setting a click listener.
 */
val Activity.createCredentialButton: View get() = findViewById(R.id.createCredentialButton)
val Activity.imageView_back: View get() = findViewById(R.id.imageView_back)
