/*
 * Extension properties on Fragment, each looking up one view of the fragment's current view tree
 * by id every time it is read. Nothing is cached. Each read repeats the findViewById search and
 * goes through requireView(), so reading one before the fragment has a view, or after its view is
 * destroyed, throws IllegalStateException.
 */
package kotlinx.android.synthetic.main.fragment_search

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.R

// The views of layout fragment_search, looked up in a fragment's view.

val Fragment.searchDocumentEditText: EditText get() = requireView().findViewById(R.id.searchDocumentEditText)
val Fragment.searchProgress: ProgressBar get() = requireView().findViewById(R.id.searchProgress)
val Fragment.searchRecyclerView: RecyclerView get() = requireView().findViewById(R.id.searchRecyclerView)
val Fragment.lastSearchTextView: TextView get() = requireView().findViewById(R.id.lastSearchTextView)
val Fragment.emptySearchTextView: TextView get() = requireView().findViewById(R.id.emptySearchTextView)
val Fragment.errorView: View get() = requireView().findViewById(R.id.errorView)
