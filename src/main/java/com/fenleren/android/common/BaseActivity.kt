/*
 * Base screen that picks a light or dark theme from the system night flag, can pin orientation
 * from create to destroy, and shows text as toasts, error snackbars or a separate message screen.
 * onItemClicked subscribes this activity's lifecycle to a view model's streams and routes each
 * stream to one of those display methods.
 */
package com.fenleren.android.common

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar

/**
 * When blockRotation is true, the orientation requested before onCreate is saved and then restored
 * on destroy.
 */
abstract class BaseActivity(private val blockRotation: Boolean = false) : AppCompatActivity(), ViewContract {
    private var savedOrientation: Int? = null
    private var observedViewModel: BaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the night bits of uiMode are compared, so an undefined mode falls through to the
        // light theme.
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            // The theme is set after super.onCreate, so it reaches the views a subclass inflates
            // after its own call to super.
            setTheme(AppResources.Style.darkTheme)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            setTheme(AppResources.Style.lightTheme)
        }
        if (blockRotation) {
            savedOrientation = requestedOrientation
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (blockRotation) {
            // savedOrientation is null unless onCreate ran with blockRotation set.
            if (savedOrientation != null) {
                requestedOrientation = savedOrientation!!
            }
        }
    }

    override val context: Context? get() = this

    open fun getActivity(): Activity = this

    open fun showToast(
        @StringRes messageRes: Int,
    ) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
    }

    open fun showMessageRes(
        @StringRes messageKey: Int,
    ) {
        val message = getString(messageKey)
        showError(message)
    }

    override fun showError(message: String) {
        // The snackbar is attached to the root content view, so it works with any layout a
        // subclass sets.
        val snackBar =
            Snackbar.make(
                this.findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_LONG,
            )
        SnackbarHelper.setErrorBackground(snackBar)
        snackBar.show()
    }

    open fun showErrorDialog(
        @StringRes messageKey: Int,
    ) {
        // No dialog is built here; the resolved text opens MessageActivity instead.
        MessageActivity.start(this, getString(messageKey))
    }

    fun finishWithToast(
        @StringRes messagKey: Int,
    ) {
        Toast.makeText(this, getString(messagKey), Toast.LENGTH_LONG).show()
        finish()
    }

    fun hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        val focusedView = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun onItemClicked(viewModel: BaseViewModel?) {
        // The model is compared by identity against the single last one kept, so a null or the
        // same instance adds no observers.
        if (viewModel == null || viewModel === observedViewModel) {
            return
        }
        observedViewModel = viewModel
        // These observers are bound to this activity's lifecycle. A view model already observed
        // here is skipped, so each event is handled once.
        observeMessages(viewModel)
        observeErrors(viewModel)
        observeFinish(viewModel)
    }

    protected fun observeMessages(viewModel: BaseViewModel?) {
        // Errors go to ErrorHandler, titleResId values are shown as an error snackbar through
        // showMessageRes, and null values are skipped.
        viewModel?.error?.observe(this) { error ->
            error?.let { ErrorHandler.showError(this, it) }
        }
        viewModel?.titleResId?.observe(this) { data ->
            data?.let { showMessageRes(it) }
        }
    }

    protected fun observeErrors(viewModel: BaseViewModel?) {
        viewModel?.messageResId?.observe(this) { data ->
            data?.let { showErrorDialog(data) }
        }
    }

    protected fun observeFinish(viewModel: BaseViewModel?) {
        viewModel?.finish?.observe(this) { finished ->
            if (finished != null && finished) {
                finish()
            }
        }
    }

    open fun close(view: View) {
        finish()
    }

    override fun showLoader() {
    }

    override fun hideLoader() {
    }

    /**
     * Observer that drops every Throwable it receives.
     */
    object NoOpErrorObserver : Observer<Throwable> {
        override fun onChanged(t: Throwable?) {
        }
    }
}
