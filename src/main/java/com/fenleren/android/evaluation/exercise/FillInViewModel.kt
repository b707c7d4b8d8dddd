/*
 * Steps through a fill-in exercise one input part at a time. currentIndex picks the part, and
 * currentInput copies the typed text into the exercise and into canSubmit. submit appends that
 * text to userInputs and advances the index, raising lastStep before the final part and finished
 * after it. It also renders HTML with its placeholders replaced by a value, giving one string per
 * table cell when the HTML holds a table. setExercise must be called before anything else reads
 * exercise, because it is lateinit.
 */
package com.fenleren.android.evaluation.exercise

import android.app.Application
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.common.BaseViewModel
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Tag
import org.jsoup.select.Elements

class FillInViewModel(application: Application) : BaseViewModel(application) {

    private lateinit var exercise: InputExercise

    fun getExercise(): InputExercise = exercise

    val currentIndex = MutableLiveData<Int>(0)

    val currentInput = MutableLiveData<String?>()
    val displayedInput = MutableLiveData<String?>()

    val canSubmit = MediatorLiveData<Boolean>()
    val finished = MutableLiveData(false)
    private val lastStep = MutableLiveData(false)

    /**
     * Returns null once currentIndex has passed the last input part, for example index 3 with
     * three parts.
     */
    fun getCurrentItem(): InputChoice? {
        with(currentIndex.value!!) {
            if (this >= exercise.inputParts.size) return null
            return exercise.inputParts[this]
        }
    }

    init {
        // This runs only while canSubmit has an active observer. It also runs when submit clears
        // currentInput, which sets canSubmit to null and clears exercise.currentInput.
        canSubmit.addSource(currentInput) {
            canSubmit.value = it?.isNotBlank()
            exercise.currentInput = it
            exercise.publishValidity()
        }
    }

    fun setExercise(anExercise: InputExercise) {
        exercise = anExercise
        // A single-part exercise starts on its last step, because submit only raises lastStep from
        // the second-to-last index.
        if (exercise.hasSingleInputPart())
            lastStep.value = true
    }

    fun fillPlaceholders(html: String, placeHolderValue: String): List<String> {
        return if (html.containsTable()) {
            // Wrapped in a table so that the parser keeps the cells
            val document = Jsoup.parseBodyFragment("<TABLE>$html</TABLE>")
            val cells = document.body().select("td")
            fillCells(cells, document, placeHolderValue)
        } else {
            fillSingle(html, placeHolderValue)
        }
    }

    /**
     * When the first part has choices, the blank is a span; otherwise it is an input element.
     */
    private val placeholderTag: String get() = if (exercise.firstPartHasChoices) "span" else "input"

    private fun fillSingle(html: String, placeHolderValue: String): List<String> {
        val body = Jsoup.parseBodyFragment(html).body()
        body.selectFirst(placeholderTag)
            ?.replaceWith(Element(Tag.valueOf("span"), "").html(placeHolderValue))
        return listOf(body.html())
    }

    private fun fillCells(placeholders: Elements, htmlParsed: Document, placeHolderValue: String): List<String> {
        // Each pass replaces the first placeholder left anywhere in the document, so three cells
        // replace up to three placeholders in document order. Each cell's inner HTML is read after
        // all passes.
        placeholders.forEach {
            htmlParsed
                .selectFirst(placeholderTag)
                ?.replaceWith(Element(Tag.valueOf("span"), "").html(placeHolderValue))
        }
        return placeholders.map { it.html() }
    }

    fun onClick(view: View) {
        submit()
    }

    fun submit() {
        // Stops without changing state when the input is null or empty.
        currentInput.value?.also { if (it.isEmpty()) return } ?: return
        exercise.userInputs += currentInput.value!!
        val index = currentIndex.value!!
        // Keeps the submitted text shown after currentInput is cleared below.
        displayedInput.value = currentInput.value
        currentInput.value = null
        // With three parts, index 0 moves to 1, and index 1 raises lastStep and moves to 2. Index
        // 2 sets finished and posts 2 again, so observers are notified a second time.
        when {
            index < exercise.inputParts.size - 2 ->
                currentIndex.value = index + 1
            index == exercise.inputParts.size - 2 -> {
                lastStep.value = true
                currentIndex.value = index + 1
            }
            index == exercise.inputParts.size - 1 -> {
                finished.value = true
                currentIndex.postValue(currentIndex.value)
            }
        }
    }

}
