/*
 * Shows the question list passed in its arguments. Each Question or SubQuestion is inflated into
 * its own layout and labelled with its index or letter. BlockListBuilder then fills it with
 * content, and it is added to the questions layout. The Completables from all built blocks are
 * merged, and the loading view is hidden on the main thread once all of them complete. newInstance
 * is how the list is supplied.
 */
package com.fenleren.android.evaluation.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.evaluation.R
import com.fenleren.android.evaluation.model.Question
import com.fenleren.android.evaluation.model.QuestionItem
import com.fenleren.android.evaluation.model.SubQuestion
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList

class QuestionsFragment : Fragment() {

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.questions_fragment, container, false)
        // Null when the fragment was made without newInstance arguments; then nothing is built and
        // no merge is subscribed.
        val questions = arguments?.getParcelableArrayList<QuestionItem>(ARG_PARAM_QUESTIONS)
        questions?.let {
            // Gathers one Completable per built block across all questions. The merge completes
            // only when every one has completed, and an empty list completes at once. If any block
            // fails, the merge ends with an error and the loading view is left as it is.
            val subjects = LinkedList<Completable>()
            it.forEach { question ->
                var questionView: View? = null
                var questionContentContainer: LinearLayout? = null
                when (question) {
                    is Question -> {
                        // Inflated without a parent and attached later through addView.
                        questionView = inflater.inflate(R.layout.question_item, null, false)
                        questionView.findViewById<TextView>(R.id.indexTextView).text = question.displayIndex.toString()
                        questionContentContainer = questionView.findViewById(R.id.questionContentLayout)
                    }
                    is SubQuestion -> {
                        questionView = inflater.inflate(R.layout.sub_question_item, null, false)
                        questionView.findViewById<TextView>(R.id.indexSubTextView).text = question.letter.toString()
                        questionContentContainer = questionView.findViewById(R.id.subQuestionContentLayout)
                    }
                }
                questionContentContainer?.also {
                    val disposablesFuture = BlockListBuilder.buildBlocks(context, questionContentContainer, question.questionDocumentTree)
                    // Views are appended in argument order, so the display order follows the list.
                    rootView.findViewById<LinearLayout>(R.id.questionsLayout).addView(questionView)
                    subjects.addAll(disposablesFuture.map { it.subject })

                }
            }
            // Hide the loading indicator once every question block has been rendered
            Completable.merge(subjects)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {},
                            onComplete = {
                                view?.findViewById<View>(R.id.loadingView)?.visibility = View.GONE
                            }
                    )
        }
        // Completion reaches the main thread through a posted task, so it runs after this return,
        // when the fragment's view is rootView. If the view is gone by then, view is null and
        // nothing changes.
        return rootView
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Key shared by newInstance and onCreateView.
         */
        private const val ARG_PARAM_QUESTIONS = "QUESTIONS"

        /**
         * A null questions list is stored as null, which onCreateView treats as nothing to show.
         */
        fun newInstance(questionViewModel: QuestionsViewModel): QuestionsFragment {
            val fragment = QuestionsFragment()
            val args = Bundle()
            args.putParcelableArrayList(ARG_PARAM_QUESTIONS, questionViewModel.questions)
            fragment.arguments = args
            return fragment
        }
    }
}
