/*
 * Fragment extensions that find the parent password layout's two call-to-action views and its
 * password field in the fragment's view on each read. They throw through requireView when the
 * fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_parent_password

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.fenleren.createcredential.R

// The views of layout fragment_parent_password, looked up in a fragment's view.

val Fragment.textview_cta_close: View get() = requireView().findViewById(R.id.textview_cta_close)
val Fragment.textview_cta_submit: View get() = requireView().findViewById(R.id.textview_cta_submit)
val Fragment.parentPasswordEditText: EditText get() = requireView().findViewById(R.id.parentPasswordEditText)
