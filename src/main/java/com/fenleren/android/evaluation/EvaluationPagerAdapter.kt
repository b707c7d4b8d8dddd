/*
 * Holds the evaluation pager's pages in a LinkedHashMap keyed by page type id and optional
 * exercise, so insertion order is page order. getItem, getCount, getExercise and indexOfItem all
 * read the map by position. Pages come in through the add methods, and re-adding an existing key
 * replaces its fragment in place without moving the page. submitSolutions steps a private counter
 * through the pages and hands the solutions to the exercise page it lands on.
 */
package com.fenleren.android.evaluation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fenleren.android.evaluation.enonce.EnonceFragment
import com.fenleren.android.evaluation.flow.EvaluationPresenter.PagerItemType
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.questions.QuestionsFragment

class EvaluationPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private val items = LinkedHashMap<EvaluationPagerItemClass, Fragment>()

    private var currentPosition=0

    override fun getItem(position: Int) =
        items.values.elementAt(position)

    /**
     * Positions at or past the page count give null, and non-exercise pages give their null
     * exercise.
     */
    fun getExercise(position: Int): ExerciseBase? {
        return if (position < items.keys.size) {
            val key = items.keys.elementAt(position)
            key.exercise
        } else null
    }

    override fun getCount() =
        items.size

    fun addExercises(exercises: List<ExerciseBase>) {
        exercises.forEach {
            val fragment = ExerciseFragment.newInstance(it)
            // ExerciseBase pages are keyed by type id and exercise, so a given exercise is added once;
            // a fragment is still built for a duplicate and then dropped.
            if (!items.keys.contains(EvaluationPagerItemClass(PagerItemType.EXERCISE.id, it))) {
                items[EvaluationPagerItemClass(PagerItemType.EXERCISE.id, it)] = fragment
            }
        }
    }

    fun addEnonce(enonce: EnonceFragment) {
        // The check is on the fragment, but the key is fixed, so a different enonce fragment
        // replaces the earlier one at its original position.
        if (!items.values.contains(enonce)) {
            items[EvaluationPagerItemClass(PagerItemType.ENONCE.id, null)] = enonce
        }
    }

    fun addQuestions(questions: QuestionsFragment) {
        if (!items.values.contains(questions)) {
            items[EvaluationPagerItemClass(PagerItemType.QUESTIONS.id, null)] =
                questions
        }
    }

    fun addEndOfEvaluation(endOfEvalutationFragment: Fragment) {
        // There is no duplicate check: a second call swaps the fragment under the same key and
        // keeps the page where it first was.
        items[EvaluationPagerItemClass(
            PagerItemType.END.id,
            null)] = endOfEvalutationFragment
    }

    fun addEndOfTraining(endOfTrainingFragment: Fragment) {
        items[EvaluationPagerItemClass(
            PagerItemType.END_TRAINING.id,
            null)] = endOfTrainingFragment
    }

    fun addSubscriptionFragment(subscribeFragment: Fragment, id: String) {
        if (!items.keys.contains(EvaluationPagerItemClass(id, null))) {
            items[EvaluationPagerItemClass(id, null)] = subscribeFragment
        }
    }

    fun indexOfItem(id: String): Int {
        // All exercise pages share one id, so asking for the exercise id gives the first exercise
        // page; the result is -1 when no key has the id.
        items.keys.forEachIndexed { index, pagerItemKey ->
            if (pagerItemKey.id == id) return index
        }
        return -1
    }

    fun submitSolutions(solutions: List<String>) {
        // This expects at least one page. The counter moves first, so the first call uses position
        // 1, which is page 1 with an enonce at 0 and page 0 otherwise; a page that is not an
        // ExerciseFragment is skipped but still uses up a step.
        currentPosition++
        // An enonce page at index 0 shifts the exercise pages by one.
        val fragment = if (getItem(0) is EnonceFragment) getItem(currentPosition) else getItem(currentPosition - 1)

        if (fragment is ExerciseFragment) {
            fragment.checkSolutions(solutions, fragment)
        }
    }

    data class EvaluationPagerItemClass(val id: String, val exercise: ExerciseBase?)
}
