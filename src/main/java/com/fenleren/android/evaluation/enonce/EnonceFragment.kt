/*
 * Fills a fragment with an exercise statement and its numbered questions, rendering each through
 * BlockListBuilder, and hides a loader once rendering signals complete. newInstance stores the
 * statement root and the question list in the arguments bundle. onCreateView inflates one row per
 * question or sub-question and starts rendering their content. onViewCreated then renders the
 * statement into the already-returned layout. Each batch of block signals is merged into one
 * Completable whose completion is observed on the main thread.
 */
package com.fenleren.android.evaluation.enonce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenleren.android.api.document.Root
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.model.Question
import com.fenleren.android.evaluation.model.QuestionItem
import com.fenleren.android.evaluation.model.SubQuestion
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList

class EnonceFragment : Fragment() {
    /**
     * Holds the statement rendering subscription so onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching (false) because the system attaches the returned view to
        // container itself.
        val result = inflater.inflate(ResourceIds.Layout.enonce_fragment, container, false)

        // When the arguments carry no question list, only the bare layout is built here.
        arguments?.getParcelableArrayList<QuestionItem>(QUESTIONS_KEY)?.let { questions ->
            val blocksLoadedCompletable = LinkedList<Completable>()
            questions.forEach { question ->
                var questionItemInflated: View? = null
                var webViewContainer: LinearLayout? = null

                // An item that is neither a Question nor a SubQuestion leaves both views null and
                // is skipped by the check below.
                when (question) {
                    is Question -> {
                        // Inflated with no parent; the row is attached later to questionsLayout.
                        val questionInflated = inflater.inflate(ResourceIds.Layout.question_item, null, false)
                        questionInflated.findViewById<TextView>(ResourceIds.Id.indexTextView).apply {
                            // A Question is labelled by its displayIndex, e.g. 3 shows "3"; a
                            // SubQuestion below shows its letter instead.
                            text = question.displayIndex.toString()
                        }
                        questionItemInflated = questionInflated

                        webViewContainer = questionInflated.findViewById(ResourceIds.Id.questionContentLayout)
                    }
                    is SubQuestion -> {
                        val subQuestionInflated = inflater.inflate(ResourceIds.Layout.sub_question_item, null, false)
                        subQuestionInflated.findViewById<TextView>(ResourceIds.Id.indexSubTextView).apply {
                            text = question.letter.toString()
                        }
                        questionItemInflated = subQuestionInflated

                        webViewContainer = subQuestionInflated.findViewById(ResourceIds.Id.subQuestionContentLayout)
                    }
                }

                if (webViewContainer != null && questionItemInflated != null) {
                    // Rendering targets the row's content layout before the row itself is added to
                    // the fragment layout.
                    val pageProcessedSignals = BlockListBuilder.buildBlocks(context, webViewContainer, question?.questionDocumentTree)

                    val questionsWebViewContainer = result.findViewById<LinearLayout>(ResourceIds.Id.questionsLayout)

                    // Rows are appended in list order, so on-screen order follows the arguments
                    // list.
                    questionsWebViewContainer.addView(questionItemInflated)

                    // If no row produced signals, the merged Completable completes at once and the
                    // loader is hidden immediately.
                    blocksLoadedCompletable.addAll(pageProcessedSignals.map { it.subject })
                }
            }

            // Hide the loader once every block has been rendered
            Completable.merge(blocksLoadedCompletable)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onComplete = {
                                view?.findViewById<View>(ResourceIds.Id.loader)?.apply { visibility = View.GONE }
                            }
                    )
        }
        // Returned before any signal completes; the completion callback looks up view at that
        // later time and does nothing if it is gone.
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the view model's enonce was null; then no statement is rendered.
        val enonceRootBlock = arguments?.getParcelable<Root>(ENONCE_KEY)

        if (enonceRootBlock != null) {
            // requireView works here because onCreateView has returned the layout that contains
            // enonceLayout.
            val pageProcessedSignals = BlockListBuilder.buildBlocks(context, requireView().findViewById(ResourceIds.Id.enonceLayout), enonceRootBlock)
            // This merge and the one in onCreateView hide the same loader, so it disappears when
            // the first of them completes.
            val subscription = Completable.merge(pageProcessedSignals.map { it.subject })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {},
                            onComplete = {
                                view?.findViewById<View>(ResourceIds.Id.loader)?.apply { visibility = View.GONE }
                            }
                    )

            // Registered so that onDestroy disposes it and its completion callback no longer runs.
            disposables.add(subscription)
        }
    }

    override fun onDestroy() {
        // clear disposes held subscriptions but leaves the container usable for later additions.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Either field may be null; the readers above skip their part when they read null back.
         */
        fun newInstance(enonceViewModel: EnonceViewModel): EnonceFragment {
            val fragment = EnonceFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ENONCE_KEY, enonceViewModel.enonce)
                putParcelableArrayList(QUESTIONS_KEY, enonceViewModel.questions)
            }
            return fragment
        }

        /**
         * Keys shared by newInstance and both readers; changing one side alone makes the reads
         * return null.
         */
        private const val ENONCE_KEY = "ENONCE"
        private const val QUESTIONS_KEY = "QUESTIONS"
    }
}
