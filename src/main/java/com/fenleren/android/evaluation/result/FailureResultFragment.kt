/*
 * Shows the end-of-exercise result as a full-screen, untitled white dialog. newInstance stores an
 * ExerciseEndModel and a level id in the arguments Bundle, and onCreateView reads them back. It
 * shows the experience gained and decides from training mode and grade whether to show a score.
 * When an explained solution exists, it also renders that solution behind an action button.
 */
package com.fenleren.android.evaluation.result

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.fenleren.android.common.view.ScoreFormatter
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.evaluation.EvaluationActivity
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.databinding.ScrollActionBinding
import io.reactivex.Completable

class FailureResultFragment : DialogFragment() {

    /**
     * Set in onCreateView, so showScoreText and showResultImage may only run after inflation.
     */
    private lateinit var binding: ScrollActionBinding

    private var levelId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, ResourceIds.Layout.failureResultLayout, container, false)

        // The !! throws if no arguments were set, so the fragment must be built through
        // newInstance or with a Bundle that uses the same keys.
        val viewModel = arguments!!.getSerializable("FAILURE_VIEWMODEL") as ExerciseEndModel
        levelId = arguments?.getInt("LEVEL_ID_KEY") ?: 0

        val title = resources.getString(ResourceIds.Strings.xpGained)
        binding.titleView.text = String.format(title, viewModel.experience)
        val score = viewModel.score

        // A null score and a grade of 0 are treated alike. In training, title and caption are both
        // hidden. Outside training, only the experience title stays. Any other grade shows the
        // image and the coloured score. For example, isTraining false with grade 3 reaches the
        // last branch.
        if (viewModel.isTraining && (score == null || score.grade == 0)) {
            binding.titleView.visibility = View.GONE
            binding.captionView.visibility = View.GONE
        } else  if (!viewModel.isTraining && (score == null || score.grade == 0)) {
            binding.titleView.visibility = View.VISIBLE
            binding.captionView.visibility = View.GONE
        } else {
            // Both earlier branches catch a null score, so score is never null here and the elvis
            // defaults only satisfy the nullable type.
            val value = score?.value ?: 0f
            val scoreText = ScoreFormatter.formatScore(value, score?.grade ?: 0, levelId)
            val grade = score?.grade ?: 0
            showResultImage(grade)
            showScoreText(scoreText, grade)
            binding.titleView.visibility = View.VISIBLE
        }

        val explainedSolution = viewModel.explainedSolution
        if (explainedSolution != null) {
            binding.linearLayout.visibility = View.GONE
            // The solution blocks are built into footerLayout, while linearLayout stays hidden.
            // Only the premium path of the click handler reveals it.
            val blockViews = BlockListBuilder.buildBlocks(context, binding.footerLayout, explainedSolution.content)
            Completable.merge(blockViews.map { v -> v.subject })

            val button = binding.actionButton
            button.visibility = View.VISIBLE
            button.setOnClickListener (object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.let { activity ->
                        if (viewModel.isPremium) {
                            val params = binding.linearLayout.layoutParams
                            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                            binding.linearLayout.layoutParams = params
                            binding.linearLayout.visibility = View.VISIBLE
                            binding.actionButton.visibility = View.GONE
                            button.requestLayout()
                        } else {
                            (activity as EvaluationActivity).showCorrectionOrExplanation(false)
                        }
                    }
                }
            })
        }
        return binding.root
    }

    private fun showScoreText(scoreText: String, grade: Int) {
        // Both spans cover the whole text: the colour resource comes from ScoreFormatter for this
        // grade, and RelativeSizeSpan(4f) draws the text at four times its size.
        val color = ContextCompat.getColor(context!!, ScoreFormatter.getGradeColor(grade))
        val spannableString = SpannableString(scoreText)
        spannableString.setSpan(ForegroundColorSpan(color), 0, scoreText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(RelativeSizeSpan(4f), 0, scoreText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.captionView.text = spannableString
    }

    private fun showResultImage(grade: Int) {
        // Grades 1 to 5 each have their own drawable, and any other value falls back to
        // gradeDefault.
        val image = when (grade) {
            1 -> ResourceIds.Drawables.grade1
            2 -> ResourceIds.Drawables.grade2
            3 -> ResourceIds.Drawables.grade3
            4 -> ResourceIds.Drawables.grade4
            5 -> ResourceIds.Drawables.grade5
            else -> ResourceIds.Drawables.gradeDefault
        }

        binding.imageView.setImageDrawable(ContextCompat.getDrawable(context!!, image))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, so the title bar is removed
        // here, when the dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            // Runs in onStart, once the dialog window exists, to stretch it over the whole screen
            // on white.
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        /**
         * These keys must match the ones onCreateView reads, and the model travels as a
         * Serializable.
         */
        fun newInstance(exerciseEndModel: ExerciseEndModel, levelId: Int): FailureResultFragment {
            val fragment = FailureResultFragment()
            val args = Bundle()
            args.putSerializable("FAILURE_VIEWMODEL", exerciseEndModel)
            args.putInt("LEVEL_ID_KEY", levelId)
            fragment.arguments = args

            return fragment
        }
    }
}
