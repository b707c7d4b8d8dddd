/*
 * Base fragment that lets subclasses reveal a solution behind a button and tracks when solution
 * pages finish loading. showSolutions adds a button to a hosting fragment's layout. A click logs
 * the correction, hides the button and appends a WebView rendering the last solution string
 * through WebContentLoader. Subclasses fill solutionViews before onActivityCreated, which merges
 * their signals and completes completionSubject when they finish, fail or are disposed. onResume
 * calls the subclass refresh once when refreshOnResume is set.
 */
package com.fenleren.android.evaluation.solution

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.fenleren.android.common.presentation.text.FontSize
import com.fenleren.android.common.presentation.text.FontWeight
import com.fenleren.android.document3.PageProcessedSignal
import com.fenleren.android.document3.WebContentLoader
import com.fenleren.android.evaluation.EvaluationActivity
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.model.ExerciseBase
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.LinkedList

abstract class SolutionFragment : Fragment() {
    abstract val evaluation: ExerciseBase
    /**
     * Read once in onActivityCreated; signals added after that are not part of the merge.
     */
    val solutionViews = LinkedList<PageProcessedSignal>()
    private var refreshOnResume = false
    /**
     * Completed either when the merged signals end or directly through complete().
     */
    private val completionSubject = CompletableSubject.create()
    private val disposables = CompositeDisposable()

    abstract fun refresh(forced: Boolean)

    fun showSolutions(solutions: List<String>, fragment: Fragment) {
        // Precondition: fragment's view is a ViewGroup whose first child is also a ViewGroup;
        // otherwise these casts throw.
        val frameLayout = fragment.view as ViewGroup
        val linearLayout = frameLayout.getChildAt(0) as ViewGroup

        val buttonDiscover = TextView(ContextThemeWrapper(context, ResourceIds.Style.solutionButton)).apply {
            text = getString(ResourceIds.Strings.showSolution)
            setOnClickListener {
                (activity as? EvaluationActivity)?.trackCorrectionClick(evaluation.label)
                visibility = View.GONE
                // The button hides itself first, so each button appends its solution only once.
                linearLayout.addView(buildWebView(solutions))
            }
            layoutParams = createLayoutParams()
        }

        linearLayout.addView(buttonDiscover)
    }

    private fun subscribeSolutions(solutions: LinkedList<PageProcessedSignal>) {
        // doFinally runs on completion, error or disposal, so clearing disposables in onDestroy
        // also completes completionSubject.
        disposables.add(Completable.merge(solutions.map { it.subject })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .doFinally { completionSubject.onComplete() }
                .doOnError { }
                .subscribe())
    }

    protected fun complete() {
        completionSubject.onComplete()
    }

    /**
     * Precondition: solutions is non-empty; only its last element is rendered, and last() throws
     * on an empty list.
     */
    private fun buildWebView(solutions: List<String>): View {
        val solutionBlocks = LinkedList<PageProcessedSignal>()

        val webView = WebView(context).apply {
            layoutParams = createLayoutParams()
            // Colour 0 is fully transparent, so the layout behind shows through the page.
            setBackgroundColor(0)
            // \ce and \pu are LaTeX chemistry commands
            val containsLaTexFormulas = solutions.last().contains("\\ce") || solutions.last().contains("\\pu")
            // A string containing \ce{H2O} or \pu{5 g} sets the chemistry flag passed to the
            // loader.
            solutionBlocks.add(WebContentLoader.loadThemed(this,
                    solutions.last(),
                    true,
                    FontSize.SIZE_16,
                    FontWeight.REGULAR,
                    3L,
                    containsLaTexFormulas))
        }

        return webView
    }

    private fun createLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // 64 dp converted to pixels and truncated; at density 2.0 this gives 128 px, at 1.5 it
            // gives 96 px.
            bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, resources.displayMetrics).toInt()
        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            // Cleared before refreshing so the pending refresh runs on one resume only.
            refreshOnResume = false
            refresh(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, so subclasses must have filled solutionViews by this point.
        subscribeSolutions(solutionViews)
    }

    companion object

}
