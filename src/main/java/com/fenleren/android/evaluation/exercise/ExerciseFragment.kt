/*
 * Shows a fill-in exercise as question blocks followed by a grid of themed WebView cells, with
 * optional radio-button choices or a text field for the answer. onCreateView reads the parcelled
 * exercise, gives it to the view model, renders the header, and then registers observers. A new
 * currentIndex draws the current item's question row and its input controls. A new displayedInput
 * replaces that row with one showing the bolded answer. refresh clears the grid and draws one row
 * per input part, marking each user input against the solution. The header fixes columnCount and
 * cellWidth, which every later cell uses for its width.
 */
package com.fenleren.android.evaluation.exercise

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.common.presentation.text.FontSize
import com.fenleren.android.common.presentation.text.FontWeight
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.document3.WebContentLoader
import com.fenleren.android.evaluation.R
import com.fenleren.android.evaluation.databinding.FormBinding
import com.fenleren.android.evaluation.solution.SolutionFragment
import com.fenleren.android.evaluation.model.ExerciseBase
import org.jsoup.Jsoup
import java.util.LinkedList

class ExerciseFragment : SolutionFragment() {

    /**
     * These values belong to this fragment instance. Its rendered header sets the column count
     * and cell width that its rows use.
     */
    private var columnCount = 1
    /**
     * Display width less four offsets, in pixels; set only in renderHeader.
     */
    private var contentWidth = 0
    /**
     * Stays 0 until renderHeader runs, so a cell created before then gets zero-width layout
     * params.
     */
    private var cellWidth = 0

    companion object Factory {

        /**
         * The "EXERCISE" key must match the one onCreateView reads back, or the fragment renders
         * nothing.
         */
        fun newInstance(exercise: InputExercise): ExerciseFragment {
            return ExerciseFragment().apply {
                this.arguments = Bundle().apply {
                    this.putParcelable("EXERCISE", exercise)
                }
            }
        }
    }

    /** View model */
    lateinit var exerciseViewModel: FillInViewModel

    lateinit var binding: FormBinding

    /**
     * Reads through the lateinit view model, so it throws if onCreateView found no exercise
     * argument and never assigned exerciseViewModel.
     */
    val exercise: InputExercise
        get() = exerciseViewModel.getExercise()

    override val evaluation: ExerciseBase
        get() = exercise

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the argument is missing, the whole block below is skipped and only the inflated
        // layout is returned.
        var exercise = arguments?.getParcelable<InputExercise>("EXERCISE")

        var components = LinkedList<Any>()
        //Create view
        binding = DataBindingUtil.inflate(inflater, R.layout.input_exercise_fragment, container, false)
        binding.lifecycleOwner = this
        if (exercise != null) {
            val layout = binding.linearLayout

            components.addAll(BlockListBuilder.buildBlocks(context, layout, exercise.questionDocumentTree).map { it.subject })

            //Set up view model
            exerciseViewModel = ViewModelProviders.of(this).get(FillInViewModel::class.java)
            exerciseViewModel?.setExercise(exercise)
            binding.setViewModel(exerciseViewModel)

            // Must run before any row cell is built, because createCellView sizes every cell with
            // the cellWidth set here.
            renderHeader(exercise)

            observeSubmittedAnswer()
            observeAnswerState()

            complete()
            setupEditorAction()

        }
        return binding?.root
    }

    private fun setupEditorAction(){
        // On any editor action, such as pressing done, the keyboard is hidden and focus moves to
        // the submit button.
        binding.editText.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                val context = context
                if(context != null) {
                    hideKeyboard(context, v)
                    binding.button.requestFocus()
                }
                // Returning false does not consume the action, so the default editor handling
                // still runs after this.
                return false
            }
        })
    }

    private fun renderHeader(exercise: InputExercise){
        if(context != null) {
            val gridLayout = binding.gridLayout
            // Jsoup wraps the fragment in a document; th cells are counted across all thead rows,
            // so a single row "<tr><th>a</th><th>b</th></tr>" gives 2 columns.
            val cells = Jsoup.parse(exercise.header).select("thead").select("tr")
            if(cells.count() > 0) {
                val columns = cells.select("th")
                gridLayout.columnCount = columns.count()
            }

            //Handle no header
            else {
                gridLayout.columnCount = 1
            }
            columnCount = gridLayout.columnCount

            //Default width for each cell
            val offset = 16
            // The full display size in pixels, not the width of this fragment's container.
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            contentWidth = point.x - 4 * offset
            // Each cell gets an equal share of the content width, less two offsets. With a 1080 px
            // display and 3 columns: contentWidth = 1080 - 64 = 1016,
            // cellWidth = 1016 / 3 - 32 = 338 - 32 = 306. Very many columns on a narrow display can
            // make this zero or negative.
            cellWidth = contentWidth / columnCount - 2 * offset

            // Header cells are created once cellWidth is set.
            for(column in cells.select("th")){
                // Each th's inner HTML becomes one cell, appended in order; GridLayout flows
                // children row by row, so these fill the first grid row.
                context?.let {
                    gridLayout.addView(createCellView(column.html(),false))
                }
            }
        }
    }

    /**
     * Render the exercise row in the grid layout
     */
    private fun buildWebView(cells: List<WebView>?) {
        // Cells are appended after the existing children, so they flow into the grid's next row.
        val gridLayout = binding.gridLayout
        if (cells != null) {
            for (cell in cells) {
                gridLayout.addView(cell)
            }
        }
    }

    /** Create a cell view */
    private fun createCellView(content: String, valid: Boolean): WebView {
        // Padding is in raw pixels; the width comes from cellWidth and the height wraps the loaded
        // content.
        val webView = WebView(context)
        webView.layoutParams = ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        WebContentLoader.loadThemed(webView, content, true, FontSize.SIZE_16, FontWeight.REGULAR, 0L)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.setPadding(16, 16, 16, 16)
        return webView
    }

    private fun createRowViews(question: String, answer: String): List<WebView>?{
        return context?.let {
            // fillPlaceholders yields one string per cell; the result is null when the fragment
            // has no context.
            val rowContent = exerciseViewModel.fillPlaceholders(question, answer)
            rowContent.map { createCellView(it, true) }
        }
    }

    private fun getRowViews(question: String, answer: String): List<WebView>? {
        return createRowViews(question, answer)
    }

    private fun createQuestionViews(question: String): List<WebView>? {
        //Replace question placeholder
        var placeholder = when(question.containsTable()){
            // For table questions the marker is "?", otherwise a blank line; it is passed as the
            // answer so the row shows where the answer goes.
            true -> { " <font color=\"#26c0ff\">?</span> " }

            false -> { " <SPAN color=\"#26c0ff\">_____</SPAN> " }
        }
        return createRowViews(question, placeholder)
    }

    private fun displayQuestion(){

        // With no current item, neither a question row nor any controls are shown.
        exerciseViewModel.getCurrentItem()?.let {

            //Display question
            buildWebView(createQuestionViews(it.text))

            //Display choices
            displayAnswerChoices(it)
        }
    }

    private fun displayAnswerChoices(item: InputChoice){
        val choices = item.choices
        // A null or empty choice list switches to free text, with the hint taken from the item's
        // placeholder or the default answer string.
        if(choices != null && choices.isNotEmpty()){
            addChoiceButtons(choices)
            binding.radioGroup.visibility = View.VISIBLE
            binding.editText.visibility = View.GONE
        }
        else {
            binding.radioGroup.visibility = View.GONE
            binding.editText.visibility = View.VISIBLE
            //Placeholder
            binding.editText.hint = item.placeholder ?: resources.getString(R.string.answer_hint)

        }
    }

    /**
     * Clicking only stores this choice's text in the view model's currentInput; nothing is
     * submitted here.
     */
    class AnswerClickListener(val text: String, val fragment: ExerciseFragment, val inflater : LayoutInflater): View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.exerciseViewModel.currentInput.value = text
        }
    }

    private fun addChoiceButtons(choices: List<String>) {
        // Requires an attached activity; with none, the cast of null to LayoutInflater fails.
        val li = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for(choice in choices){
            val button = li.inflate(R.layout.answer_radio_button,null) as RadioButton
            button.text = choice

            //Set color
            val color = TypedValue()
            // The themed choiceTextColor attribute is resolved into color, and its data is used as
            // the text colour.
            context?.theme?.resolveAttribute(R.attr.choiceTextColor, color, true)
            button.setTextColor(color.data)

            //Set text size
            button.textSize = 16f

            //Set background
            val background = R.drawable.answer_choice_background
            button.background = ResourcesCompat.getDrawable(resources, background, context?.theme)

            // Converts the 54 dp height with the system density, e.g. density 2.0 gives 108 px;
            // the margins and padding below are raw pixels.
            val density = Resources.getSystem().displayMetrics.density
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                (54 * density).toInt())
            params.gravity = Gravity.CENTER
            params.setMargins(0,8,0,8)

            button.setPadding(24,8,8,8)
            button.layoutParams = params

            val listener = AnswerClickListener(choice, this, li)
            button.setOnClickListener(listener)


            // Buttons accumulate in the group; they are cleared in the displayedInput observer
            // before the answered row is drawn.
            binding.radioGroup.addView(button)

        }
    }

    private fun observeAnswerState(){
        exerciseViewModel.currentIndex.observe(this, Observer {
            it?.let {
                // Once validated, the edit text is hidden and no further question is drawn.
                if(exercise.isValidated) {
                    //Hide completion view
                    binding.editText.visibility = View.GONE
                }
                else {
                    displayQuestion()
                }
            }
        })
    }

    private fun observeSubmittedAnswer() {
        // Each new displayed input redraws the current question's row with the answer in bold in
        // place of the placeholder.
        exerciseViewModel.displayedInput.observe(this, Observer {
            it?.let {
                val question = exerciseViewModel.getCurrentItem()?.text ?: ""
                val answer = it
                val views = getRowViews(question, wrapBold(answer))

                //Remove previous buttons
                binding.radioGroup.removeAllViews()

                //Remove question view if necessary
                if(views != null) {
                    try {
                        // Removes the last views.size children, the question row that
                        // displayQuestion appended. With 3 header and 3 question cells, it removes
                        // children 3 to 5. Any exception, such as too few children, is swallowed
                        // and nothing is removed.
                        binding.gridLayout.removeViews(binding.gridLayout.childCount - views.size, views.size)
                    } catch (e: Exception) {
                    }
                }

                if(views != null){
                    for(view in views){
                        binding.gridLayout.addView(view)
                    }
                }
            }
        })
    }

    /**
     * Wraps the answer in black bold text.
     */
    private fun wrapBold(text: String): String = "<FONT face=\"nunito_bold\" color=\"#000000\"><B>" + text + "</B></FONT>"

    /**
     * Formats a correct answer in green bold.
     */
    private fun getCompletionSubject(correct: Correct): String
            = "<FONT face=\"nunito_bold\" color=\"#85de5a\"><B>" + correct.value + "</B></FONT>"

    private fun formatWrongText(incorrect: Incorrect): String {

        // Shows the user input struck through in red, followed by the correct value in bold.
        return "<FONT face=\"nunito_regular\" color=\"red\"><STRIKE>${incorrect.userInput}</STRIKE></FONT>" + " <B>${incorrect.correctValue}</B>"
    }

    /**
     * The grid is emptied completely, header cells included, and only result rows are re-added,
     * using the columnCount and cellWidth already stored.
     */
    override fun refresh(animated: Boolean) {

        //Hide keyboard
        context?.let {
            hideKeyboard(it, binding.button)
        }

        //Remove button
        binding.editText.visibility = View.GONE
        binding.radioGroup.visibility = View.GONE
        //Remove row view
        binding.gridLayout.removeAllViews()

        // Pairs of (user input, correct value) with their question part
        val zippedResults = exercise.userInputs.zip(exercise.solution.inputs)
            .zip(exercise.inputParts)

        // zip stops at the shortest of userInputs, solution.inputs and inputParts, so extra
        // entries in the longer lists are not shown.
        for( (responses, placeholder) in zippedResults) {
            val (user_input, correct_value) = responses
            // The comparison honours exercise.ignoreCase; "Paris" against "paris" counts as
            // correct only when it is true.
            val result = if (user_input.equals(correct_value, exercise.ignoreCase)) {
                getCompletionSubject(Correct(user_input))
            } else {
                val incorrect = Incorrect(user_input, correct_value)
                formatWrongText(incorrect)
            }
            val views = getRowViews(placeholder.text, result)
            if (views != null) {
                for (view in views) {
                    binding.gridLayout.addView(view)
                }
            }

        }
    }

    @Suppress("unused")
    fun submitAnswer(){
        // Passes the submit button to the view model's onClick handler.
        exerciseViewModel.onClick(binding.button)
    }

    /**
     * Hide keyboard using the view's window token
     * */
    fun hideKeyboard(context: Context, view: View) {
        // Hides the soft keyboard for the window that the given view is attached to, with no
        // flags.
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
