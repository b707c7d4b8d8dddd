/*
 * Hosts one evaluation as a ViewPager of statement, question, exercise, result and subscription
 * pages, and lets the user move through them only by its buttons. The show* overrides are the
 * EvaluationView2 callbacks that the module drives. Each one adds fragments to the pager adapter,
 * jumps to a page and then resets the shared buttons. The module's pagerAdapter receives loads,
 * status checks and page changes with answers. configureNextButton ties the next button to the
 * answer streams of the exercise on the current page, so it must run after every page jump.
 */
package com.fenleren.android.evaluation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.android.a.a.ServiceLocator
import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.evaluation2.EvaluationRepository
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.NonSwipeableViewPager
import com.fenleren.android.evaluation.enonce.EnonceFragment
import com.fenleren.android.evaluation.enonce.EnonceViewModel
import com.fenleren.android.evaluation.exercise.InputExercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.QuestionType
import com.fenleren.android.evaluation.presenter.EvaluationView2
import com.fenleren.android.evaluation.prompts.CorrectionLinkFragment
import com.fenleren.android.evaluation.prompts.SubscribeFragment
import com.fenleren.android.evaluation.questions.QuestionsFragment
import com.fenleren.android.evaluation.questions.QuestionsViewModel
import com.fenleren.android.evaluation.result.EvaluationAnswerLayout
import com.fenleren.android.evaluation.result.ExerciseEndModel
import com.fenleren.android.evaluation.result.FailureResultFragment
import com.fenleren.android.evaluation.result.SuccessFragment
import com.fenleren.android.evaluation.result.SuccessViewModel
import com.fenleren.android.evaluation.util.ExerciseProgressComponent
import com.fenleren.android.events.AnalyticsTracker
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class EvaluationActivity: BaseActivity(), EvaluationView2 {
    companion object

    private lateinit var evaluationModule: EvaluationModule
    /**
     * Adapter behind the ViewPager. It is a separate object from evaluationModule.pagerAdapter,
     * which receives loads, status checks and answers.
     */
    private var pagerAdapter: EvaluationPagerAdapter? = null
    /**
     * Set by showCorrectionOrExplanation.
     */
    private var correctionRequested = false
    /**
     * Page to return to from a subscription page. Only the correction branch sets it, so after an
     * explanation page alone it still holds its initial -1.
     */
    private var savedPosition = -1
    /**
     * Last value passed to showTimer. showResult passes it on to FailureResultFragment.
     */
    private var correctAnswers: Int = 0

    /**
     * Holds the next button's subscriptions to the current exercise's answer streams.
     * configureNextButton clears it before binding a new page.
     */
    private val disposables = CompositeDisposable()

    /**
     * Used when the launching intent has no data URI. Otherwise onCreate replaces it.
     */
    private var evaluationId: Long = 4102

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hide TitleBar & StatusBar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // setContentView comes after requestWindowFeature, because Android only accepts window
        // features before content is added.
        setContentView(R.layout.activity_evaluation)

        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)

        // The id is the first path segment. The URI that showNextEvaluation builds puts the id
        // right after the host, so that screen reopens here with that id.
        intent?.data?.let {
            evaluationId = it.pathSegments[0].toLong()
        }

        // Paging is switched off, so the user cannot swipe between pages. Only setCurrentItem
        // calls in this class change the page.
        pagerAdapter = EvaluationPagerAdapter(supportFragmentManager).also {
            val pager = findViewById<NonSwipeableViewPager>(R.id.viewPager)
            pager.adapter = it
            pager.setPagingEnabled(false)
        }

        val evaluationRepository = ServiceLocator.get(EvaluationRepository::class.java)
        val errorObserver = ServiceLocator.get(ErrorObserver::class.java)
        // The module is built from the repository and error observer that the ServiceLocator
        // supplies, plus this activity's resources and an executor provider.
        evaluationModule = EvaluationModule(
            getActivity().resources,
            ExecutorHolder().executorProvider,
            evaluationRepository,
            errorObserver
        )

        // This activity implements EvaluationView2 and is handed to the module's view. The show*
        // overrides below are the callbacks that view drives.
        evaluationModule.view.observeOnStart(this)
            .present(this)

        evaluationModule.pagerAdapter.loadUser(evaluationId)

        // Shows the loading overlay, then asks the module to check the status with false. The
        // retry button below does the same with true.
        findViewById<ImageView>(R.id.explanationIcon).setOnClickListener {
            showResults()
            evaluationModule.pagerAdapter.checkStatus(false)
        }

        findViewById<AppCompatButton>(R.id.retryEvaluationButton).setOnClickListener {
            showResults()
            evaluationModule.pagerAdapter.checkStatus(true)
        }

        // Remembers the current page, jumps to page 0 and hides itself. The next button is rewired
        // so it returns to the remembered page.
        findViewById<TextView>(R.id.backToQuestion).setOnClickListener {
            val pager = findViewById<NonSwipeableViewPager>(R.id.viewPager)
            val previousPosition = pager.currentItem
            findViewById<AppCompatButton>(R.id.nextEvaluationButton).apply {
                visibility = View.VISIBLE
                isEnabled = true
                text = resources.getString(R.string.nextLabel)
            }
            findViewById<AppCompatButton>(R.id.nextEvaluationButton).setOnClickListener {
                findViewById<AppCompatButton>(R.id.nextEvaluationButton).isEnabled = false
                val p = findViewById<NonSwipeableViewPager>(R.id.viewPager)
                // The page must be restored before configureNextButton runs. That method reads
                // currentItem to pick the exercise, and it also replaces this click listener.
                p.setCurrentItem(previousPosition, false)
                findViewById<TextView>(R.id.backToQuestion).visibility = View.VISIBLE
                configureNextButton()
                findViewById<AppCompatButton>(R.id.nextEvaluationButton).text = resources.getString(R.string.nextLabel)
            }

            findViewById<NonSwipeableViewPager>(R.id.viewPager).setCurrentItem(0, false)
            findViewById<TextView>(R.id.backToQuestion).visibility = View.GONE
        }
        // Binds the next button to whatever page is current once the layout exists. Later page
        // jumps bind it again.
        configureNextButton()


        onViewsReady()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit transition is set after super, which finishes the activity.
        overridePendingTransition(R.anim.exit_anim, R.anim.back_exit_anim)
    }

    /**
     * Appends the exercises and jumps to the requested page before configureNextButton, so the
     * button follows the new current page.
     */
    override fun showEvaluation(exercises: List<ExerciseBase>, position: Int, isCorrection: Boolean) {
        pagerAdapter?.addExercises(exercises)
        findViewById<NonSwipeableViewPager>(R.id.viewPager).apply {
            adapter?.notifyDataSetChanged()
            setCurrentItem(position, false)
        }
        configureNextButton()
        findViewById<TextView>(R.id.backToQuestion).visibility = View.GONE
        // Lancer le mode correction
        if(isCorrection) {
            findViewById<TextView>(R.id.backToQuestion).visibility = View.VISIBLE
        }
    }

    /**
     * The statement is shown on page 0 and can be passed at once, so the next button is enabled
     * without waiting for an answer.
     */
    override fun showEnonce(enonce: EnonceViewModel) {
        pagerAdapter?.addEnonce(EnonceFragment.newInstance(enonce))
        findViewById<NonSwipeableViewPager>(R.id.viewPager).apply {
            adapter?.notifyDataSetChanged()
            setCurrentItem(0, false)
        }
        findViewById<AppCompatButton>(R.id.nextEvaluationButton).apply {
            text = resources.getString(R.string.nextLabel)
            isEnabled = true
        }
        findViewById<TextView>(R.id.backToQuestion).visibility = View.GONE
    }

    override fun showQuestions(questions: QuestionsViewModel) {
        pagerAdapter?.addQuestions(QuestionsFragment.newInstance(questions))
        findViewById<NonSwipeableViewPager>(R.id.viewPager).apply {
            adapter?.notifyDataSetChanged()
            setCurrentItem(0, false)
        }
        findViewById<AppCompatButton>(R.id.nextEvaluationButton).isEnabled = true
        findViewById<TextView>(R.id.backToQuestion).visibility = View.GONE
    }

    /**
     * The value is only stored. showResult uses it.
     */
    override fun showTimer(remaining: Int) {
        correctAnswers = remaining
    }

    /**
     * A correct answer shows the correct overlay and keeps the exercise interactive.
     * showNextSubQuestion shows the wrong overlay and locks it. Both hide the overlay and advance
     * progress after the same 1300 ms delay.
     */
    override fun showNextQuestion() {
        findViewById<EvaluationAnswerLayout>(R.id.evaluationAnswerLayout).showCorrect()
        hideAnswerLayout(true)
        scheduleProgressAnimation()
    }

    override fun showSolutions(solutionList: List<String>) {
        pagerAdapter?.submitSolutions(solutionList)
    }

    override fun showNextSubQuestion() {
        findViewById<EvaluationAnswerLayout>(R.id.evaluationAnswerLayout).showWrong()
        hideAnswerLayout(false)
        scheduleProgressAnimation()
    }

    /**
     * Shows the overlay in its loading state until showNextQuestion or showNextSubQuestion
     * replaces it.
     */
    override fun showResults() {
        findViewById<EvaluationAnswerLayout>(R.id.evaluationAnswerLayout).apply {
            visibility = View.VISIBLE
        }
        findViewById<EvaluationAnswerLayout>(R.id.evaluationAnswerLayout).showLoading()
    }

    override fun setQuestionCount(count: Int) {
        findViewById<ExerciseProgressComponent>(R.id.exerciseProgress).apply {
            setExerciseNumberOfCorrectAnswers(count)
        }
    }

    /**
     * Warns with a toast, then opens the correction-link page through showCorrectionOrExplanation.
     */
    override fun showCorrection() {
        Toast.makeText(
            this,
            R.string.errorMessage,
            Toast.LENGTH_LONG
        ).show()
        showCorrectionOrExplanation(true)
    }

    /**
     * Opens the lesson for the same evaluationId and closes this screen.
     */
    override fun showFinished() {
        startActivity(IntentFactory(this).getLessonIntent(evaluationId))
        finish()
    }

    override fun showError() {
        finish()
    }

    override fun showResult(exerciseEndModel: ExerciseEndModel) {
        // A passed evaluation ends on the success page with its rating prompt. Otherwise the same
        // result fragment is used whether it ends training or an evaluation; only the adapter slot
        // differs.
        val experience = getString(R.string.xpGained, exerciseEndModel.experience)
        val success = if (!exerciseEndModel.isSuccess) null else SuccessFragment().apply {
            arguments = Bundle().apply { putSerializable(SuccessFragment.arg_success,
                SuccessViewModel(experience, exerciseEndModel.explainedSolution, exerciseEndModel.isPremium)) }
        }
        // A failed result gets FailureResultFragment built from the model and correctAnswers.
        val f = success ?: FailureResultFragment.newInstance(exerciseEndModel, correctAnswers)
        if(exerciseEndModel.isTraining) {
            pagerAdapter?.addEndOfTraining(f)
        } else {
            pagerAdapter?.addEndOfEvaluation(f)
        }

        val pager = findViewById<NonSwipeableViewPager>(R.id.viewPager)
        pager.adapter?.also {
            it.notifyDataSetChanged()
            // ViewPager clamps an index past the end to the last page. With pages 0 to 5, count is
            // 6 and page 5 is shown.
            findViewById<NonSwipeableViewPager>(R.id.viewPager).setCurrentItem(it.count, false)
        }
        // The fragment, or null on failure, decides what the next button does in
        // configureRetryButton.
        configureRetryButton(success)
        findViewById<TextView>(R.id.backToQuestion).visibility = View.GONE
    }

    /**
     * Adds a correction-link page or a subscribe page under a name key, then jumps to it by
     * looking up that key.
     */
    fun showCorrectionOrExplanation(isCorrection: Boolean) {
        val fragment: Fragment = if (isCorrection) {
            CorrectionLinkFragment.newInstance()
        } else {
            SubscribeFragment.newInstance()
        }
        val fragmentName = if (isCorrection) "SUBSCRIBE_FOR_CORRECTION" else "SUBSCRIBE_FOR_EXPLANATION"
        correctionRequested = true
        if (isCorrection) {
            // The current page is saved only for corrections, so showNextExerciseButton can return
            // to it.
            savedPosition = findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem
        }
        pagerAdapter?.addSubscriptionFragment(fragment, fragmentName)
        findViewById<NonSwipeableViewPager>(R.id.viewPager).apply {
            adapter?.also {
                it.notifyDataSetChanged()
                // If the name is not found, count is used, which ViewPager clamps to the last
                // page.
                setCurrentItem(pagerAdapter?.indexOfItem(fragmentName) ?: it.count, false)
            }
        }
        showNextExerciseButton()
        findViewById<TextView>(R.id.backToQuestion).visibility = View.GONE
    }

    /**
     * The evaluationId parameter shadows the field. The URI opens the suggested evaluation, not
     * the current one.
     */
    override fun showNextEvaluation(evaluationId: Long, nextEvaluationName: String) {

        val openEvaluationListener = View.OnClickListener {
            finish()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("fenleren://open-evaluation/$evaluationId")
                )
            )
        }

        findViewById<SuggestionBannerView>(R.id.suggestionBanner)
            .show(nextEvaluationName, openEvaluationListener)
    }

    /**
     * Loads the document details and then the evaluation for the current id.
     */
    override fun showStart() {
        evaluationModule.pagerAdapter.loadDocumentDetails(evaluationId)
        evaluationModule.pagerAdapter.loadEvaluation(evaluationId)
    }

    override fun showCompleted() {
        finish()
    }

    override fun showAnswer(correctAnswers: Int, isCorrect: Boolean) {
        findViewById<ExerciseProgressComponent>(R.id.exerciseProgress)
            .setAvatar(correctAnswers, isCorrect)
    }

    /**
     * Turns the next button into a retry button and shows the separate retry button. The click
     * first disables the button. On failure it shows loading and checks the status with false. On
     * success it hides both buttons only when the success page shows its rating. Otherwise the
     * button stays disabled.
     */
    private fun configureRetryButton(success: SuccessFragment? = null) {
        findViewById<AppCompatButton>(R.id.retryEvaluationButton)
            .apply { visibility = View.VISIBLE }

        findViewById<AppCompatButton>(R.id.nextEvaluationButton).apply {
            isEnabled = true
            text = resources.getString(R.string.retryLabel)
        }
        findViewById<AppCompatButton>(R.id.nextEvaluationButton).setOnClickListener {
            findViewById<AppCompatButton>(R.id.nextEvaluationButton).isEnabled = false
            when (success) {
                null -> {
                    showResults()
                    evaluationModule.pagerAdapter.checkStatus(false)
                }
                else ->
                    if(success.isRatingVisible()) {
                        findViewById<AppCompatButton>(R.id.nextEvaluationButton)
                            .apply { visibility = View.GONE }
                        findViewById<AppCompatButton>(R.id.retryEvaluationButton)
                            .apply { visibility = View.GONE }
                    }
            }
        }
    }

    /**
     * Used on subscription pages. The next button is enabled at once and leads back to the saved
     * page. The retry button is hidden.
     */
    private fun showNextExerciseButton() {
        findViewById<AppCompatButton>(R.id.nextEvaluationButton)
            .apply {
                isEnabled = true
                text = resources.getString(R.string.nextLabel)
            }
        findViewById<AppCompatButton>(R.id.retryEvaluationButton)
            .apply { visibility = View.GONE }

        findViewById<AppCompatButton>(R.id.nextEvaluationButton)
            .setOnClickListener {
                findViewById<AppCompatButton>(R.id.nextEvaluationButton).isEnabled = false
                // Go back to the saved position without sending an answer
                evaluationModule.pagerAdapter.onPageChanged(savedPosition, null)
            }
    }

    private fun configureNextButton() {
        // The button follows the page now shown: the subscriptions to earlier pages' answers end here.
        disposables.clear()
        findViewById<AppCompatButton>(R.id.nextEvaluationButton)
            .apply {
                // The button starts disabled with a loading label until an answer stream enables
                // it.
                isEnabled = false
                text = resources.getString(R.string.loading)
            }

        val exercise = pagerAdapter?.getExercise(
            findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem
        )?.also { baseExercise ->
            if (baseExercise.type == QuestionType.INPUTS) {
                findViewById<AppCompatButton>(R.id.nextEvaluationButton).visibility = View.GONE
            }

            // Subscribes on a new thread but observes on the main thread, so the view changes run
            // on the UI thread.
            baseExercise.answeredSubject
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Toast.makeText(
                            this,
                            R.string.subExerciseError,
                            Toast.LENGTH_LONG
                        ).show()
                    },
                    onNext = {
                        if (baseExercise.type == QuestionType.INPUTS)
                            if(it)
                                findViewById<AppCompatButton>(R.id.nextEvaluationButton).visibility = View.VISIBLE
                        findViewById<AppCompatButton>(R.id.nextEvaluationButton)
                            .apply { isEnabled = it }
                    }
                ).also {
                   disposables.add(it)
                }

            // For an exercise with children, each child's stream re-checks all children. The
            // button is enabled only when every child is validated. For example, with three
            // children and two validated, one is left and the button stays disabled.
            baseExercise.children?.forEach {
                it.answeredSubject
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Toast.makeText(
                                this,
                                R.string.subExerciseError,
                                Toast.LENGTH_LONG
                            ).show()
                        },
                        onNext = {
                            val unAnswered = baseExercise.children?.filter { !it.isValidated }

                            if (baseExercise.type == QuestionType.INPUTS) {
                                if(it)
                                    findViewById<AppCompatButton>(R.id.nextEvaluationButton).visibility = View.VISIBLE
                            }

                            findViewById<AppCompatButton>(R.id.nextEvaluationButton)
                                .apply { isEnabled = unAnswered == null || unAnswered.isEmpty() }
                        }
                    ).also {
                        disposables.add(it)
                    }
            }
        }

        // The click uses the exercise captured when this method ran, not one looked up at click
        // time.
        findViewById<AppCompatButton>(R.id.nextEvaluationButton)
            .setOnClickListener {
                // Disabled at once so repeated taps send one answer.
                findViewById<AppCompatButton>(R.id.nextEvaluationButton).isEnabled = false
                if(exercise?.type == QuestionType.INPUTS) {
                    // An input exercise with a single input part has its fragment's items reset
                    // before the answer is sent. The page there is assumed to be an
                    // ExerciseFragment.
                    if ((exercise as InputExercise).hasSingleInputPart()) {
                        val f = pagerAdapter?.getItem(
                            findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem
                        ) as ExerciseFragment
                        f.resetItems()
                    }
                }

                // Sends the current page index together with the answer built from that page.
                evaluationModule.pagerAdapter.onPageChanged(
                    findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem,
                    buildSolutionModel()
                )
            }
    }


    /**
     * Returns null when the current page has no exercise. Otherwise it writes the children's
     * content into the parent's content and returns that content's getCorrection() result. Because
     * of this the parent content is changed on every call.
     */
    private fun buildSolutionModel(): Answer? {
        findViewById<NonSwipeableViewPager>(R.id.viewPager).apply {
            return pagerAdapter?.getExercise(currentItem)?.let {
                val current = pagerAdapter?.getExercise(currentItem) as ExerciseBase
                (pagerAdapter?.getExercise(currentItem) as ExerciseBase).content.also { parent ->
                    parent.setChildren(
                    current.children.orEmpty().map { child ->
                        child.content
                    })
                }.getCorrection()
            }
        }
    }

    private fun scheduleProgressAnimation() {
        // Handler() binds to the looper of the calling thread, the main thread here. Progress
        // advances 1300 ms later, in step with hideAnswerLayout.
        Handler().postDelayed({
            findViewById<ExerciseProgressComponent>(R.id.exerciseProgress).also {
                it.advance()
            }
        }, 1300)
    }

    private fun onViewsReady() {

    }

    /**
     * After 1300 ms the overlay is hidden and the label reset. The button is re-enabled and
     * interaction set only when the current page is an ExerciseFragment.
     */
    private fun hideAnswerLayout(interactionEnabled: Boolean) {
        Handler().postDelayed({
            findViewById<EvaluationAnswerLayout>(R.id.evaluationAnswerLayout).visibility = View.GONE
            val f = pagerAdapter?.getItem(
                findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem
            )
            findViewById<AppCompatButton>(R.id.nextEvaluationButton)
                .apply { text = resources.getString(R.string.nextLabel) }

            if(f is ExerciseFragment) {
                findViewById<AppCompatButton>(R.id.nextEvaluationButton).isEnabled = true
                f.setInteractionEnabled(interactionEnabled)
            }
        }, 1300)
    }

    /**
     * Reports a click with category Correction, action click and the document name as label.
     */
    fun trackCorrectionClick(documentName: String) {
        ServiceLocator.get(AnalyticsTracker::class.java).trackClick("Correction", "click", documentName)
    }
}
