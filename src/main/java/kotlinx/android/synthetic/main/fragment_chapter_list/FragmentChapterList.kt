/*
 * Fragment extensions for the chapter list views, each running a fresh findViewById on the
 * fragment's view. requireView throws IllegalStateException if one is read before onCreateView
 * returns a view or after that view is destroyed.
 */
package kotlinx.android.synthetic.main.fragment_chapter_list

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.R
import com.fenleren.android.common.FenlerenNavigationBar
import com.fenleren.android.common.view.NavigationErrorView
import com.google.android.material.tabs.TabLayout

// The views of layout fragment_chapter_list, looked up in a fragment's view.

val Fragment.navigationBar: FenlerenNavigationBar get() = requireView().findViewById(R.id.navigationBar)
val Fragment.teaching_tabs: TabLayout get() = requireView().findViewById(R.id.teaching_tabs)
val Fragment.errorView: NavigationErrorView get() = requireView().findViewById(R.id.errorView)
val Fragment.courseNameTextView: TextView get() = requireView().findViewById(R.id.courseNameTextView)
val Fragment.chaptersRecyclerView: RecyclerView get() = requireView().findViewById(R.id.chaptersRecyclerView)
