/*
 * Drives the evaluation screen end to end under Robolectric. Each test signs in a copy of a seeded
 * account from TestBackend, launches EvaluationActivity from a deep link or intent, and moves
 * through its ViewPager with the Next button. The helpers all read the `activity` field that open
 * sets. The pager, adapter, exercise and page getters look up the current page on every access, so
 * they follow each page change. answer works each exercise type through its data-bound views,
 * submit reads the right/wrong overlay, and walkToTheEnd and openAt chain these to reach the end
 * page or a chosen exercise.
 */
package com.fenleren.android.evaluation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import backend.TestBackend
import com.fenleren.android.common.NonSwipeableViewPager
import com.fenleren.android.evaluation.choice.QcmExercise
import com.fenleren.android.evaluation.couples.CouplesExercise
import com.fenleren.android.evaluation.databinding.CheckBoxWebBinding
import com.fenleren.android.evaluation.databinding.EvaluationTextBinding
import com.fenleren.android.evaluation.databinding.FormBinding
import com.fenleren.android.evaluation.databinding.IconTextBinding
import com.fenleren.android.evaluation.databinding.InputScrollBinding
import com.fenleren.android.evaluation.databinding.LabelBinding
import com.fenleren.android.evaluation.databinding.SingleTextBinding
import com.fenleren.android.evaluation.databinding.SummaryBinding
import com.fenleren.android.evaluation.databinding.TitleSubtitleBinding
import com.fenleren.android.evaluation.databinding.WebImagesBinding
import com.fenleren.android.evaluation.databinding.WebContentBinding
import com.fenleren.android.evaluation.databinding.WebViewBinding
import com.fenleren.android.evaluation.dragdrop.DragDropExercise
import com.fenleren.android.evaluation.empty.EmptyExercise
import com.fenleren.android.evaluation.exercise.InputExercise
import com.fenleren.android.evaluation.identify.IdentifyExercise
import com.fenleren.android.evaluation.input.PreciseAnswerExercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.ordering.OrderedExercise
import com.fenleren.android.evaluation.sorting.SortingExercise
import com.fenleren.android.screenText
import com.fenleren.android.signInCopyOf
import com.fenleren.android.waitFor
import android.webkit.WebView
import android.widget.TextView
import com.fenleren.android.awaitStarted
import com.fenleren.android.common.ImageViewerActivity
import com.fenleren.android.evaluation.enonce.EnonceFragment
import com.fenleren.android.evaluation.databinding.ScrollActionBinding
import com.fenleren.android.evaluation.prompts.SubscribeFragment
import com.fenleren.android.evaluation.prompts.CorrectionLinkFragment
import com.fenleren.android.evaluation.databinding.ImageButtonBinding
import com.fenleren.android.evaluation.databinding.RatingScrollBinding
import com.fenleren.android.rating.RatingView
import com.fenleren.android.evaluation.questions.QuestionsFragment
import com.fenleren.android.evaluation.result.FailureResultFragment
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.google.gson.JsonNull

/** The evaluation player against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EvaluationPlayerTest {

    /**
     * Built once per test-class instance; JUnit 4 makes one instance per test method, so
     * TestBackend.start() runs once for each test.
     */
    private val backend = TestBackend.start()
    /**
     * Set by open, and every view helper below reads through it, so open must run first. A second
     * open in the same test replaces it, as the rating and restart tests do.
     */
    private lateinit var activity: EvaluationActivity

    /**
     * Defaults to the deep link of evaluation 1002. When premium is non-null, the user's premium
     * property is written before the activity is built, so the activity starts with that value.
     * When premium is false, open does not wait for pages and leaves the test to wait for its own
     * condition.
     */
    private fun open(accountId: Int, intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("fenleren://open-evaluation/1002")),
                     premium: Boolean? = null) {
        val account = signInCopyOf(backend, accountId)
        premium?.let { account.user.addProperty("premium", it) }
        // setup() takes the activity through create, start and resume before any view lookup.
        activity = Robolectric.buildActivity(EvaluationActivity::class.java, intent).setup().get()
        if (premium != false) waitFor { pager.adapter!!.count > 0 }
    }

    /**
     * Custom getters rather than stored values, so after each tap they return the views and
     * fragment of the page now showing.
     */
    private val pager get() = activity.findViewById<NonSwipeableViewPager>(R.id.viewPager)
    private val adapter get() = pager.adapter as EvaluationPagerAdapter
    private val next get() = activity.findViewById<View>(R.id.nextEvaluationButton)
    /**
     * Null when the current page holds no exercise, such as the statement or an end page;
     * walkToTheEnd stops on that null.
     */
    private val exercise get() = adapter.getExercise(pager.currentItem)
    /**
     * requireView throws if the current fragment has no view yet.
     */
    private fun page(): View = adapter.getItem(pager.currentItem).requireView()

    /** Lets the answers land, then the result overlay's 1.3 s pass. */
    private fun settle() {
        // The real-time sleep gives off-main-thread work time to finish. idleMainLooper then
        // advances the paused main looper's clock, so posts delayed within 1300 ms run.
        Thread.sleep(300)
        waitFor { true }
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS)
    }

    private fun tapNext() {
        // Clicking only once the screen has enabled and shown Next keeps the click from landing on
        // a state the screen has not reached.
        waitFor { next.isEnabled && next.visibility == View.VISIBLE }
        next.performClick()
        settle()
    }

    private val overlay get() = activity.findViewById<View>(R.id.evaluationAnswerLayout)

    /** Sends the page's answer: true when the overlay says right, false when it says wrong. */
    private fun submit(): Boolean {
        waitFor { next.isEnabled && next.visibility == View.VISIBLE }
        next.performClick()
        // Both verdict images are looked up inside the overlay, which shows one of them after the
        // answer is checked.
        val right = overlay.findViewById<View>(ResourceIds.Id.rightImageView)
        val wrong = overlay.findViewById<View>(ResourceIds.Id.wrongImageView)
        waitFor { overlay.visibility == View.VISIBLE && (right.visibility == View.VISIBLE || wrong.visibility == View.VISIBLE) }
        // The verdict is read before the looper moves on, because within those 1.3 s the overlay
        // is hidden again (the correction test checks it is GONE right after submit).
        val verdict = right.visibility == View.VISIBLE
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS)
        return verdict
    }

    /** Answers every exercise right (or as [wrong] says) until the end page. */
    private fun walkToTheEnd(wrong: (ExerciseBase) -> Boolean = { false }) {
        // The first tap leaves the statement page. Each exercise is then answered as the predicate
        // says, the overlay's verdict must match, and Next moves on until a page has no exercise.
        // With { it is QcmExercise }, every QCM is answered wrong and all other exercises right.
        tapNext()
        while (exercise != null) {
            val e = exercise!!
            answer(e, !wrong(e))
            // wrong is called twice for the same exercise, so the predicate must give the same
            // answer both times.
            assertEquals(!wrong(e), submit())
            tapNext()
        }
    }

    /**
     * The cast holds only when the walk ended on the failure page, as after walks that answer a
     * QCM wrong; a passed evaluation ends on a page with a RatingScrollBinding instead.
     */
    private fun endPage(): ScrollActionBinding =
            DataBindingUtil.getBinding((adapter.getItem(pager.currentItem) as FailureResultFragment).requireView())!!

    /** Opens the evaluation at the page of the exercise of this type, the ones before it answered right. */
    private fun <T : ExerciseBase> openAt(type: Class<T>): T {
        // Uses account 1 and the default deep link. If no exercise of the type comes up, exercise
        // turns null and the !! inside the loop throws before the end page is passed.
        open(1)
        tapNext()
        while (!type.isInstance(exercise)) {
            answer(exercise!!, true)
            submit()
            tapNext()
        }
        return type.cast(exercise)!!
    }

    /**
     * An exercise's views sit under the view whose id is its label converted with toInt().
     */
    private fun scope(e: ExerciseBase): View = page().findViewById(e.label.toInt())

    /**
     * The drawable resource the view's background was created from, as recorded by Robolectric's
     * shadow; tests compare it with drawable ids.
     */
    private fun background(view: View) = shadowOf(view.background).createdFromResId

    /**
     * Visibility is checked on each TextView itself, not on its parents, so a visible TextView
     * inside a GONE container is still listed.
     */
    private fun texts(view: View) = views(view).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }


    /**
     * Depth-first, parent before children and children in index order, so helpers built on it
     * return views in layout order.
     */
    private fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Keeps only views bound with binding class B, in the order of views(); reified B is what
     * allows the `as? B` check.
     */
    private inline fun <reified B : ViewDataBinding> bindings(scope: View): List<B> =
            views(scope).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? B }

    /** Answers the exercise on its page, right or wrong, through its views. */
    private fun answer(e: ExerciseBase, right: Boolean) {
        // Each branch taps or types through the page's bound views the way a pupil would. The
        // right flag picks the expected answer or a set wrong one.
        val scope = page().findViewById<View>(e.label.toInt())
        when (e) {
            is QcmExercise -> bindings<CheckBoxWebBinding>(scope)
                    .filter { (e.solution.choices[it.checkBox.tag] == true) == right }.take(1).forEach { it.checkBox.performClick() }
            is SortingExercise -> e.solution.text.let { if (right) it else it.reversed() }.forEach { text ->
                bindings<SingleTextBinding>(scope).first { it.info!!.text == text }.title.performClick()
            }
            is InputExercise -> bindings<FormBinding>(scope).single().apply {
                editText.setText(if (right) e.solution.inputs.first() else "0")
                button.performClick()
            }
            is DragDropExercise -> e.dropzones.forEachIndexed { i, zone ->
                val ids = e.solution.dropzones[zone.blockId.toString()].orEmpty()
                e.elements.filter { ids.contains(it.blockId.toDouble()) }.forEach { element ->
                    bindings<IconTextBinding>(scope).first { it.item === element }.root.performClick()
                    bindings<WebViewBinding>(scope)[if (right) i else 1 - i].frameLayout.performClick()
                }
            }
            is CouplesExercise -> e.solution.links.entries.toList().let { links ->
                links.forEachIndexed { i, (left, rightId) ->
                    val partner = if (right) rightId else links[(i + 1) % links.size].value
                    bindings<WebContentBinding>(scope).first { it.model!!.blockId == left }.titleView.performClick()
                    bindings<WebContentBinding>(scope).first { it.model!!.blockId == partner }.titleView.performClick()
                }
            }
            is OrderedExercise -> e.solution.elements.let { if (right) it else it.reversed() }.forEach { id ->
                bindings<LabelBinding>(scope).first { it.item!!.blockId == id }.labelView.performClick()
            }
            is IdentifyExercise -> bindings<EvaluationTextBinding>(scope)
                    .filter { binding -> e.solution.wordGroups.first { it.text == binding.evaluation!!.text }.selected == right }
                    .forEach { it.titleView.performClick() }
            is PreciseAnswerExercise -> bindings<InputScrollBinding>(scope).single().editText.setText(if (right) e.solution.first() else "0")
            is EmptyExercise -> e.children!!.forEach { answer(it, right) }
        }
        waitFor { true }
    }

    @Test
    fun aDeepLinkOpensTheStatementThenTheFirstExercise() {
        // Page 0 is the statement and Next is enabled at once. Page 1 is the first exercise, where
        // Next stays disabled until it is answered.
        open(1)
        assertTrue(adapter.getItem(0) is EnonceFragment)
        assertTrue(texts(page()).any { it.contains("Évaluation sur les nombres entiers.") })
        assertTrue(next.isEnabled)

        tapNext()
        assertEquals(1, pager.currentItem)
        assertTrue(exercise != null)
        assertFalse(next.isEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.backToQuestion).visibility)
        // The progress bar has one segment per exercise.
        assertEquals(9, activity.findViewById<ViewGroup>(ResourceIds.Id.innerLayout).childCount)

        // Back to the statement, and Next returns to the exercise.
        activity.findViewById<View>(R.id.backToQuestion).performClick()
        assertEquals(0, pager.currentItem)
        // From the statement, Next returns to page 1 with no waitFor or settle in between.
        next.performClick()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aLaterPageShownAgainAfterTheStatementAddsNoSecondCopyOfItsExercises() {
        open(1)
        tapNext()
        answer(exercise!!, true)
        submit()
        tapNext()
        assertEquals(2, pager.currentItem)
        // Fragment count before the round trip to the statement; after returning to page 2 it must
        // be the same.
        val fragments = activity.supportFragmentManager.fragments.size

        activity.findViewById<View>(R.id.backToQuestion).performClick()
        waitFor { true }
        // Next from the statement goes back to the page that was left, page 2 here, not to the
        // first exercise.
        next.performClick()
        waitFor { true }
        assertEquals(2, pager.currentItem)
        assertEquals(fragments, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun relatedQuestionsWithoutStatementOpenOnTheQuestionsPage() {
        open(1, Intent(Intent.ACTION_VIEW, Uri.parse("fenleren://open-evaluation/1004")))
        // Evaluation 1004 starts on a QuestionsFragment. The test waits for its text because the
        // page content arrives after the pages exist.
        waitFor { adapter.getItem(0) is QuestionsFragment && texts(page()).any { it.contains("Combien vaut la moitié de 10 ?") } }
        tapNext()
        assertEquals(1, pager.currentItem)
        assertTrue(exercise != null)
    }

    @Test
    fun anAnswerIsSentThenCorrectedWithTheProgressAndItsSolution() {
        open(1)
        tapNext()
        val e = exercise!!
        answer(e, false)
        assertFalse(submit())
        // submit has already advanced 1.3 s, so the overlay is hidden by now.
        assertEquals(View.GONE, overlay.visibility)
        // A further second passes before the first progress segment is checked for a non-zero
        // width.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val firstSegment = activity.findViewById<ViewGroup>(ResourceIds.Id.innerLayout).getChildAt(0)
        assertTrue(firstSegment.findViewById<View>(ResourceIds.Id.innerProgress).layoutParams.width > 0)

        // "Show the solution" shows the exercise's explained solution.
        val show = views(page()).filterIsInstance<TextView>().last { it.text == "Show the solution" }
        show.performClick()
        val solution = views(page()).filterIsInstance<WebView>().last()
        assertTrue(shadowOf(solution).lastLoadDataWithBaseURL.data.contains("Correction"))

        // Next then opens the following exercise.
        tapNext()
        assertEquals(2, pager.currentItem)
        assertTrue(exercise !== e)
    }

    @Test
    fun aPremiumPupilEndsWithScoreGradeExperienceExplanationAndTheNextEvaluation() {
        // The QCM answered wrong makes this a failure end page. Its "+80 XP" compares with "+90
        // XP" when every exercise is right, as in the rating test.
        open(1)
        walkToTheEnd { it is QcmExercise }
        val end = endPage()
        assertEquals("+80 XP", end.titleView.text.toString())
        assertTrue(end.captionView.text.contains("89"))
        assertEquals(ResourceIds.Drawables.grade2, shadowOf(end.imageView.drawable).createdFromResId)

        // The explained solution opens for a premium pupil.
        end.actionButton.performClick()
        assertEquals(View.VISIBLE, end.linearLayout.visibility)

        // The banner suggests the next evaluation and opens it.
        val banner = activity.findViewById<SuggestionBannerView>(R.id.suggestionBanner)
        waitFor { banner.findViewById<TextView>(R.id.nextEvaluationTitle).text.isNotEmpty() }
        assertEquals("Évaluation : les fractions", banner.findViewById<TextView>(R.id.nextEvaluationTitle).text.toString())
        banner.findViewById<View>(R.id.nextEvaluationButton).performClick()
        // The banner's button finishes this activity and starts the deep link of evaluation 1004.
        assertTrue(activity.isFinishing)
        assertEquals("fenleren://open-evaluation/1004", awaitStarted { it.data?.host == "open-evaluation" }.data.toString())
    }

    @Test
    fun aFreePupilOpensFromADocumentListAndIsOfferedTheSubscriptionForTheExplanation() {
        // The lesson intent for document 1002 must resolve to EvaluationActivity through the
        // package manager, the same way the app's own document list would open it.
        val lesson = IntentFactory(RuntimeEnvironment.getApplication()).getLessonIntent(1002)
        assertEquals(EvaluationActivity::class.java.name,
                RuntimeEnvironment.getApplication().packageManager.resolveActivity(lesson, 0)!!.activityInfo.name)
        open(4, lesson)
        walkToTheEnd { it is QcmExercise }
        // The explained solution is built but stays hidden under its button.
        val end = endPage()
        // The footer has children yet is not shown, so the solution is built even for account 4
        // and only its display is withheld.
        assertTrue(end.footerLayout.childCount > 0 && !end.footerLayout.isShown)
        assertEquals("See the explained solution", end.actionButton.text.toString())
        end.actionButton.performClick()
        // The action button leads to a SubscribeFragment page rather than opening the solution.
        waitFor { adapter.getItem(pager.currentItem) is SubscribeFragment }
        page().findViewById<View>(ResourceIds.Id.subscribeButton).performClick()
        val purchase = awaitStarted { it.data?.host == "purchase" }
        assertEquals("fenleren://purchase", purchase.data.toString())

        // The link opens the paywall, where nothing is paid.
        val app = RuntimeEnvironment.getApplication()
        assertEquals(SubscriptionActivity::class.java.name, app.packageManager.resolveActivity(purchase, 0)!!.activityInfo.name)
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, purchase).setup().get()
        // The paywall opened from the purchase link is waited on until its monthly price field
        // shows the setup-problem string, and the test checks for that string rather than a price.
        waitFor { paywall.findViewById<TextView>(R.id.textViewPriceMonthly).text == app.getString(R.string.inapp_purchase_setup_problem) }
    }

    @Test
    fun aParentWithoutPremiumIsToldSoAndOfferedTheSubscriptionForTheCorrection() {
        // premium = false writes false into the user before launch, and open skips its wait for
        // pages.
        open(2, premium = false)
        waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong" }
        // Only one page is built: the CorrectionLinkFragment, whose button leads to the purchase
        // link.
        assertEquals(1, adapter.count)
        assertTrue(adapter.getItem(pager.currentItem) is CorrectionLinkFragment)
        DataBindingUtil.getBinding<ImageButtonBinding>(page())!!.actionButton.performClick()
        assertEquals("fenleren://purchase", awaitStarted { it.data?.host == "purchase" }.data.toString())
    }

    @Test
    fun aPassedEvaluationEndsOnTheSuccessPageThatAsksForARatingOnce() {
        open(1)
        walkToTheEnd()
        val success = DataBindingUtil.getBinding<RatingScrollBinding>(adapter.getItem(pager.currentItem).requireView())!!
        assertEquals("+90 XP", success.titleView.text.toString())
        val rating = success.root.findViewById<View>(ResourceIds.Id.rating_view)
        // The rating view is hidden at first; Next on a first passed evaluation shows it and hides
        // Next.
        assertEquals(View.GONE, rating.visibility)

        // Next on the first passed evaluation asks for a rating in place of the end buttons.
        next.performClick()
        assertEquals(View.VISIBLE, rating.visibility)
        assertEquals(View.GONE, next.visibility)
        // Two stars ask for feedback by e-mail, and the button says so.
        (rating as RatingView).onRatingChanged(2)
        assertEquals("Send feedback", rating.findViewById<TextView>(R.id.storeRatingButton).text.toString())
        rating.findViewById<View>(R.id.notNowButton).performClick()
        assertTrue(activity.isFinishing)

        // After "not now", the next pass ends without asking.
        open(1)
        walkToTheEnd()
        next.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theEndPageRestartsTheEvaluationOrEndsTheTraining() {
        open(1)
        walkToTheEnd { it is QcmExercise }
        val retry = activity.findViewById<TextView>(R.id.retryEvaluationButton)
        // On the failure end page, the Next button reads "Try again" and the retry button reads
        // "Close".
        assertEquals(listOf("Try again", "Close"), listOf((next as TextView).text.toString(), retry.text.toString()))
        next.performClick()
        waitFor { activity.isFinishing }
        // Next finishes the activity and starts the lesson link of document 1002.
        assertEquals("fenleren://lesson/1002", awaitStarted { it.data?.host == "lesson" }.data.toString())

        open(1)
        walkToTheEnd { it is QcmExercise }
        // On a fresh failure end, the retry button also finishes the activity.
        activity.findViewById<View>(R.id.retryEvaluationButton).performClick()
        waitFor { activity.isFinishing }
    }

    @Test
    fun qcmCorrectionMarksTheWrongTickAndTheRightChoiceMissed() {
        val e = openAt(QcmExercise::class.java)
        // An image choice opens in the image viewer.
        bindings<CheckBoxWebBinding>(scope(e)).single { it.imageView.visibility == View.VISIBLE }.imageView.performClick()
        assertEquals(ImageViewerActivity::class.java.name, awaitStarted { it.component != null }.component!!.className)

        answer(e, false)
        assertFalse(submit())
        val rows = bindings<CheckBoxWebBinding>(scope(e))
        // The `when` checks correct choices first, so every correct choice is expected as missed.
        // That holds here because the wrong answer ticks no correct choice.
        val expected = rows.map { row ->
            when {
                e.solution.choices[row.checkBox.tag] == true -> ResourceIds.Drawable.choiceMissed
                row.checkBox.isChecked -> ResourceIds.Drawable.choiceWrong
                else -> ResourceIds.Drawable.choiceNeutral
            }
        }
        assertEquals(expected, rows.map { background(it.linearLayout) })
        // One wrong tick, one missed choice and two neutral rows: four choices with one correct.
        assertEquals(listOf(1, 1, 2), listOf(ResourceIds.Drawable.choiceWrong, ResourceIds.Drawable.choiceMissed, ResourceIds.Drawable.choiceNeutral).map { d -> expected.count { it == d } })
        assertTrue(rows.none { it.checkBox.isEnabled })
    }

    @Test
    fun sortingBuildsTheRowByTapsAndCorrectsEachPlace() {
        val e = openAt(SortingExercise::class.java)
        // A tapped element joins the answer row; tapping it there takes it back.
        bindings<SingleTextBinding>(scope(e)).first().title.performClick()
        bindings<TitleSubtitleBinding>(scope(e)).single().titleView.performClick()
        assertTrue(bindings<TitleSubtitleBinding>(scope(e)).isEmpty())
        assertTrue(e.answer.isEmpty())

        answer(e, false)
        assertFalse(submit())
        val places = bindings<TitleSubtitleBinding>(scope(e))
        // The reversed answer puts 120, 45, 9 in the row. Only 45, in the middle, keeps its place,
        // and the first place shows the expected 9 beneath it.
        assertEquals(listOf("120", "45", "9"), places.map { it.titleView.text.toString() })
        assertEquals(listOf(R.drawable.element_background_incorrect, R.drawable.element_background_correct, R.drawable.element_background_incorrect),
                places.map { background(it.container) })
        assertEquals("9", places[0].subtitleView.text.toString())
        assertEquals(View.VISIBLE, places[0].subtitleView.visibility)
    }

    @Test
    fun inputsAreFilledThenEachBlankIsCorrected() {
        val e = openAt(InputExercise::class.java)
        // Next shows once the blank is filled and confirmed.
        assertEquals(View.GONE, next.visibility)
        answer(e, false)
        assertFalse(submit())
        // The blank shows the given answer struck through, then the expected one.
        val cells = views(scope(e)).filterIsInstance<WebView>().map { shadowOf(it).lastLoadDataWithBaseURL.data.replace(Regex("\\s+"), "") }
        assertTrue(cells.any { it.contains("centainesest<span><fontface=\"nunito_regular\"color=\"red\"><strike>0</strike></font><b>5</b></span>") })
    }

    @Test
    fun dragAndDropTakesEachElementIntoAZoneAndMarksTheWrongDrops() {
        val e = openAt(DragDropExercise::class.java)
        val zones = bindings<WebViewBinding>(scope(e))
        assertEquals(listOf("Pairs", "Impairs"), zones.map { it.textView.text.toString() })
        // A dropped element taps back out of its zone.
        val first = bindings<IconTextBinding>(scope(e)).first()
        first.root.performClick()
        zones[0].frameLayout.performClick()
        // After the two taps, the element's view is a child of zone 0's flow layout. Tapping it
        // again empties both that layout and the zone's element list.
        assertEquals(first.root.parent, zones[0].flowLayout)
        first.root.performClick()
        assertTrue(zones[0].flowLayout.childCount == 0 && e.dropzones[0].elements.isEmpty())

        answer(e, false)
        assertFalse(submit())
        assertEquals(listOf(R.drawable.element_background_incorrect), bindings<IconTextBinding>(scope(e)).map { background(it.root) }.distinct())
        // With zones swapped, each element lands in the other zone: 31 and 33 in 302, and 32 in
        // 301. The ids are sorted so the comparison ignores drop order.
        assertEquals(mapOf(301L to listOf(32L), 302L to listOf(31L, 33L)),
                e.dropzones.associate { zone -> zone.blockId to zone.elements.map { it.blockId }.sorted() })
    }

    @Test
    fun couplesArePairedUndoneAndEachPairCorrected() {
        val e = openAt(CouplesExercise::class.java)
        // A left and a right element make a pair; tapping the pair undoes it.
        bindings<WebContentBinding>(scope(e)).first { it.model!!.blockId == 41L }.titleView.performClick()
        bindings<WebContentBinding>(scope(e)).first { it.model!!.blockId == 43L }.titleView.performClick()
        // Tapping left 41 then 43 records the pair 41→43. Tapping the pair's view removes both the
        // record and the view.
        assertEquals(mapOf(41L to 43L), e.couples.toMap())
        bindings<WebImagesBinding>(scope(e)).single().root.performClick()
        assertTrue(e.couples.isEmpty() && bindings<WebImagesBinding>(scope(e)).isEmpty())

        answer(e, false)
        assertFalse(submit())
        // Every pair is wrong, so each shows the incorrect background on its container's parent
        // and a visible third item holding the element the solution links to.
        bindings<WebImagesBinding>(scope(e)).forEach { pair ->
            assertEquals(R.drawable.element_background_incorrect, background(pair.container.parent as View))
            assertEquals(View.VISIBLE, pair.thirdWeb.visibility)
            assertEquals(e.findLinkedElement(pair.firstItem!!.blockId), pair.thirdItem)
        }
    }

    @Test
    fun couplesOfAnImageAndATextShowTheExpectedTextBesideAWrongPair() {
        // Edits the shared seed in place: each element in the first element list of exercise 7004
        // (first application of evaluation 1002) gets an imageUrl built from its text.
        val lefts = backend.store.seed.getAsJsonObject("evaluations").getAsJsonObject("1002").getAsJsonArray("fenlerenApplications")[0]
                .asJsonObject.getAsJsonArray("exercises").map { it.asJsonObject }.single { it.get("id").asInt == 7004 }
                .getAsJsonArray("elementLists")[0].asJsonArray.map { it.asJsonObject }
        lefts.forEach { it.addProperty("imageUrl", "http://127.0.0.1/images/${it.get("text").asString}.png") }
        try {
            val e = openAt(CouplesExercise::class.java)
            // Each image is paired with the text of the next one.
            e.solution.links.keys.toList().let { ids ->
                ids.forEachIndexed { i, left ->
                    bindings<WebContentBinding>(scope(e)).first { it.model!!.blockId == left }.imageView.performClick()
                    val partner = e.solution.links[ids[(i + 1) % ids.size]]
                    bindings<WebContentBinding>(scope(e)).first { it.model!!.blockId == partner }.titleView.performClick()
                }
            }
            assertFalse(submit())
            bindings<WebImagesBinding>(scope(e)).forEach { pair ->
                assertTrue(shadowOf(pair.thirdWeb).lastLoadDataWithBaseURL?.data.orEmpty().contains(e.findLinkedElement(pair.firstItem!!.blockId).text!!))
            }
        } finally {
            // Runs even if an assertion fails and sets imageUrl to JSON null, so the key stays
            // present with a null value.
            lefts.forEach { it.add("imageUrl", JsonNull.INSTANCE) }
        }
    }

    @Test
    fun orderedCorrectionMarksTheWrongPlacesAgainstTheSolution() {
        val e = openAt(OrderedExercise::class.java)
        answer(e, false)
        assertFalse(submit())
        val places = bindings<SummaryBinding>(scope(e))
        // Reversing three places leaves only the middle one right; the two wrong places show their
        // expected step text.
        assertEquals(listOf(R.drawable.element_background_incorrect, R.drawable.element_background_correct, R.drawable.element_background_incorrect),
                places.map { background(it.container) })
        assertEquals("Poser l'opération", places[0].valueView.text.toString())
        assertEquals("Vérifier", places[2].valueView.text.toString())
    }

    @Test
    fun identifyCorrectionMarksTheWrongWordAndTheMissedOnes() {
        val e = openAt(IdentifyExercise::class.java)
        answer(e, false)
        assertFalse(submit())
        // "3" was tapped but is not expected, so it is marked incorrect. "8" and "14" are expected
        // but were left untapped, so they are marked missing.
        assertEquals(mapOf("3" to R.drawable.element_background_incorrect, "8" to R.drawable.element_background_missing,
                "14" to R.drawable.element_background_missing),
                bindings<EvaluationTextBinding>(scope(e)).associate { it.titleView.text.toString() to background(it.titleView) })
    }

    @Test
    fun aPreciseAnswerIsStruckWithTheExpectedOne() {
        val e = openAt(PreciseAnswerExercise::class.java)
        answer(e, false)
        assertFalse(submit())
        val field = bindings<InputScrollBinding>(scope(e)).single().editText
        // The field shows the given "0" followed by the expected "42"; after correction it is
        // disabled and marked incorrect.
        assertEquals("0 42", field.text.toString())
        assertFalse(field.isEnabled)
        assertEquals(R.drawable.element_background_incorrect, background(field))
    }

    @Test
    fun anEmptyExerciseShowsItsQuestionAndWaitsForItsSubExercises() {
        val e = openAt(EmptyExercise::class.java)
        assertTrue(texts(scope(e)).any { it.contains("Réponds aux deux questions.") })
        // Back to the statement and Next: the untouched page still waits for its sub-questions.
        activity.findViewById<View>(R.id.backToQuestion).performClick()
        waitFor { true }
        // settle lets the page come back. Next stays disabled because none of the sub-exercises
        // has been answered.
        next.performClick()
        settle()
        assertFalse(next.isEnabled)
        answer(e, false)
        assertFalse(submit())
        // The corrected page has one solution button.
        assertEquals(1, texts(page()).count { it == "Show the solution" })
    }

    @Test
    fun aChoicesInputWaitsForATickAndAnEvaluationWithoutExplanationEndsWithoutItsButton() {
        open(1, Intent(Intent.ACTION_VIEW, Uri.parse("fenleren://open-evaluation/1004")))
        tapNext()
        answer(exercise!!, true)
        assertTrue(submit())
        tapNext()
        val form = bindings<FormBinding>(scope(exercise!!)).single()
        // The second exercise of evaluation 1004 is a form whose radio group offers "pair" and
        // "impair". Its button stays disabled, and Next GONE, until a choice is ticked.
        assertEquals(listOf("pair", "impair"), texts(form.radioGroup))
        assertFalse(form.button.isEnabled)
        assertEquals(View.GONE, next.visibility)

        // Ticking the second choice enables the button, and submit then reports the answer right.
        form.radioGroup.getChildAt(1).performClick()
        waitFor { form.button.isEnabled }
        form.button.performClick()
        assertTrue(submit())
        tapNext()
        val success = DataBindingUtil.getBinding<RatingScrollBinding>(adapter.getItem(pager.currentItem).requireView())!!
        // This evaluation passes and ends on the success page without the explained-solution
        // button.
        assertEquals(View.GONE, success.actionButton.visibility)
    }
}
