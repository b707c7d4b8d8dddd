/*
 * Fragment extensions that find the views of the documents layout in the fragment's view on each
 * read. requireView throws when the fragment has no view.
 */
package kotlinx.android.synthetic.main.documents

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenleren.android.R
import com.fenleren.android.common.FenlerenNavigationBar

// The views of layout documents, looked up in a fragment's view.

val Fragment.navigationBar: FenlerenNavigationBar get() = requireView().findViewById(R.id.navigationBar)
val Fragment.categoryNameTextView: TextView get() = requireView().findViewById(R.id.categoryNameTextView)
