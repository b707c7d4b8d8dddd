/*
 * Runs a matching exercise in which the user pairs elements from two columns, each element being
 * either an image or themed web text. Selection lives on each EvaluationItem's state (DEFAULT,
 * SELECTED, ASSOCIATED). A tap moves an element to SELECTED and clears any other selection in its
 * column; when findSelectedPair then yields a pair, a couple view is added to the root and the
 * pair is written into the exercise's couples map. Tapping a couple view undoes it until refresh
 * sets ready and grades every couple. onCreateView must run first, because it assigns binding and
 * viewModel, which every other method reads.
 */
package com.fenleren.android.evaluation.couples

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.common.presentation.text.FontSize
import com.fenleren.android.common.presentation.text.FontWeight
import com.fenleren.android.common.presentation.glide.GlideLoader
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.document3.WebContentLoader
import com.fenleren.android.evaluation.ElementAnimations
import com.fenleren.android.evaluation.ElementState
import com.fenleren.android.evaluation.EvaluationItem
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.databinding.FlowPanelBinding2
import com.fenleren.android.evaluation.databinding.WebContentBinding
import com.fenleren.android.evaluation.databinding.WebImagesBinding
import com.fenleren.android.evaluation.solution.SolutionFragment
import com.fenleren.android.evaluation.model.ExerciseBase
import com.nex3z.flowlayout.FlowLayout
import java.util.LinkedList

/**
 * Create instances through newInstance so that the arguments carry the exercise that onCreateView
 * reads back.
 */
class MatchingFragment: SolutionFragment() {

    companion object {
        /**
         * The exercise is stored under "EXERCISE", the same key onCreateView reads; without it the
         * fragment shows an empty panel.
         */
        fun newInstance(exercise: CouplesExercise) = MatchingFragment().also {
            it.arguments = Bundle().also {
                it.putParcelable("EXERCISE", exercise)
            }
        }
    }

    /**
     * False while the user may still edit couples; refresh sets it to true, and this class never
     * sets it back, so couple taps stop removing couples after grading.
     */
    private var ready: Boolean = false

    /**
     * Bindings of the first column in display order; pairing and unpairing look up an item's view
     * here by model equality.
     */
    private val leftElements = LinkedList<WebContentBinding>()
    private val rightElements = LinkedList<WebContentBinding>()

    /**
     * One binding per couple created, in creation order; refresh walks this list to grade them.
     */
    private val couples = LinkedList<WebImagesBinding>()

    /**
     * Reads through viewModel, so it is usable only after onCreateView has assigned viewModel.
     */
    override val evaluation: ExerciseBase get() = viewModel.exercise

    private lateinit var binding: FlowPanelBinding2
    private lateinit var viewModel: CouplesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater, ResourceIds.Layout.flowPanel, container, false)

        val dependencies = LinkedList<Any>()

        // With no exercise argument, the bare root is returned and viewModel stays unassigned.
        val extraExercise: CouplesExercise = arguments?.getParcelable<CouplesExercise>("EXERCISE") ?: return binding.getRoot()

        // Renders the exercise's solutionTree as blocks inside the footer.
        BlockListBuilder.buildBlocks(context, binding.footer, extraExercise.solutionTree).apply {
            dependencies.addAll(this.map { it.subject })
        }

        // The view model is scoped to this fragment and then given the argument's exercise. Both
        // must happen before populateFlowLayouts, because building each element calls
        // evaluation.publishValidity through viewModel.
        this.viewModel = ViewModelProviders.of(this@MatchingFragment).get(CouplesViewModel::class.java)
        this.viewModel.exercise = extraExercise
        populateFlowLayouts(inflater, extraExercise)

        complete()

        return binding.getRoot()
    }

    /**
     * Both lists are cleared first, so recreating the view does not keep bindings that belong to
     * an earlier view.
     */
    private fun populateFlowLayouts(inflater: LayoutInflater, extraExercise: CouplesExercise) {
        leftElements.clear()
        rightElements.clear()
        extraExercise.elementList1.let { this.populateElements(inflater, it, binding.tagsFirst, leftElements) }
        extraExercise.elementList2.let { this.populateElements(inflater, it, binding.tagsSecond, rightElements) }
    }

    /**
     * Each item gets its own binding, inflated without a parent, appended to elementsList in the
     * same order as list, and then attached to the flow layout.
     */
    private fun populateElements(inflater: LayoutInflater, list: List<EvaluationItem>, layout: FlowLayout, elementsList: MutableList<WebContentBinding>) = list.forEach { item ->
        DataBindingUtil.inflate<WebContentBinding>(inflater, ResourceIds.Layout.webContent, null, false).createElementView(item, list, elementsList).also { view ->
            elementsList.add(view)
            layout.addView(view.root)
        }
    }

    /**
     * Binds one item and installs its tap handler. list is the item's own column and
     * webContentList holds that column's bindings, so a new selection only clears selections in
     * the same column; pairing across columns is left to createLayoutParams.
     */
    private fun WebContentBinding.createElementView(item: EvaluationItem, list: List<EvaluationItem>, webContentList: List<WebContentBinding>): WebContentBinding {
        this.model = item
        val contentBinding: WebContentBinding = this
        // A non-null imageUrl decides the display: the image is shown and the web view hidden;
        // otherwise the text path below is taken.
        if(item.imageUrl != null) {
            imageView.visibility = VISIBLE
            webView.visibility = GONE

            GlideLoader.with(this@MatchingFragment).load(item.imageUrl).into(imageView)
            imageView.setPadding(10, 10, 10, 10)
            imageView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    val viewImage: ImageView = v as ImageView

                    // A tap on a SELECTED element deselects it. On an ASSOCIATED element it only
                    // replays the associate animation; a pair is broken only by tapping its couple
                    // view. On a DEFAULT element it becomes the column's selection.
                    when(item.state) {
                        ElementState.SELECTED -> {
                            item.state = ElementState.DEFAULT
                            ElementAnimations.resetImage(viewImage)
                        }

                        ElementState.ASSOCIATED -> {
                            ElementAnimations.associateImage(viewImage)
                        }

                        ElementState.DEFAULT -> {
                            // The web views of previously SELECTED bindings in this column get the
                            // associate animation, and every image in the column is then reset,
                            // including images of ASSOCIATED items.
                            webContentList.filter { webContentBinding -> webContentBinding.model?.state == ElementState.SELECTED }.forEach { contentBinding -> ElementAnimations.associateView(contentBinding.webView) }
                            webContentList.forEach { contentBinding ->
                                ElementAnimations.resetImage(contentBinding.imageView)
                            }
                            // Clearing the other SELECTED items leaves this item as the column's
                            // only selection.
                            list.filter { itemBar ->  itemBar.state == ElementState.SELECTED }.forEach {
                                itemBar -> itemBar.state = ElementState.DEFAULT
                            }

                            item.state = ElementState.SELECTED

                            ElementAnimations.selectView(viewImage)

                            // Attempts a pair at once; when the other column has nothing selected,
                            // only publishValidity runs there.
                            createLayoutParams()
                        }
                    }
                }

            })
        } else {
            imageView.visibility = GONE
            webView.visibility = VISIBLE

            val view: WebView = webView
            view.setBackgroundColor(Color.TRANSPARENT)

            // An item with neither imageUrl nor text fails here with a NullPointerException.
            WebContentLoader.loadThemed(view, item.text!!, true, FontSize.SIZE_16, FontWeight.REGULAR, 3)

            // titleView is raised above the web view and carries the click listener, so taps on
            // text elements are handled through it.
            this.titleView.bringToFront()

            this.titleView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    val webView: WebView = contentBinding.webView

                    when(item.state) {
                        ElementState.SELECTED -> {
                            item.state = ElementState.DEFAULT
                            ElementAnimations.resetWebView(webView, item.text)
                        }

                        ElementState.ASSOCIATED -> {
                            ElementAnimations.associateWebView(webView, item.text)
                        }

                        ElementState.DEFAULT -> {
                            // Text elements undo a previous selection in the column by resetting
                            // each selected binding's web view with its own text.
                            webContentList.filter { web -> web.model?.state == ElementState.SELECTED }.forEach { contentBinding ->
                                ElementAnimations.resetWebView(contentBinding.webView, contentBinding.model?.text)
                            }

                            list.filter { itemBar ->  itemBar.state == ElementState.SELECTED }.forEach {
                                itemBar -> itemBar.state = ElementState.DEFAULT
                            }

                            item.state = ElementState.SELECTED

                            ElementAnimations.selectView(webView)

                            createLayoutParams()
                        }
                    }
                }

            })
        }

        // Runs once per element while the columns are being populated.
        evaluation.publishValidity()
        return contentBinding
    }

    // Links the two currently selected elements into a couple and adds its view
    private fun createLayoutParams(){
        // A null result means no pair is ready, and nothing is built.
        val selectedItems: Pair<EvaluationItem, EvaluationItem>? = viewModel.exercise.findSelectedPair()

        if(selectedItems != null) {
            val first: EvaluationItem = selectedItems.first
            val second: EvaluationItem = selectedItems.second

            DataBindingUtil.inflate<WebImagesBinding>(layoutInflater, ResourceIds.Layout.webImages, null, false).apply images@{
                this.firstItem = first
                this.secondItem = second

                // Text is loaded whenever it is present; the imageUrl checks below then decide
                // whether the web view or the image is visible.
                first.text?.let {
                    this.firstWeb.setBackgroundColor(Color.TRANSPARENT)
                    WebContentLoader.loadThemed(this.firstWeb, it, true, FontSize.SIZE_16, FontWeight.REGULAR, 3)
                }

                second.text?.let {
                    this.secondWeb.setBackgroundColor(Color.TRANSPARENT)
                    WebContentLoader.loadThemed(this.secondWeb, it, true, FontSize.SIZE_16, FontWeight.REGULAR, 3)
                }

                if(first.imageUrl != null) {
                    firstWeb.visibility = GONE
                    firstImage.visibility = VISIBLE
                    GlideLoader.with(this@MatchingFragment).load(first.imageUrl).into(firstImage)
                } else {
                    firstWeb.visibility = VISIBLE
                    firstImage.visibility = GONE
                }

                if(second.imageUrl != null) {
                    secondWeb.visibility = GONE
                    secondImage.visibility = VISIBLE
                    GlideLoader.with(this@MatchingFragment).load(second.imageUrl).into(secondImage)
                } else {
                    secondWeb.visibility = VISIBLE
                    secondImage.visibility = GONE
                }

                // Marking both items ASSOCIATED makes later taps on their elements replay the
                // animation instead of selecting them again.
                selectedItems.first.state = ElementState.ASSOCIATED
                selectedItems.second.state = ElementState.ASSOCIATED

                // The map is keyed by the first item's blockId. For example, pairing first blockId
                // 4 with second blockId 9 stores couples[4] = 9, and onRemoveCouple later removes
                // key 4.
                viewModel.exercise.couples[selectedItems.first.blockId] = selectedItems.second.blockId

                couples.add(this)

                binding.root.addView(root)

                this.root.setOnClickListener(object: View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Couples can be undone only before refresh has graded them.
                        if(!ready) {
                            onRemoveCouple(this@images)
                        }
                    }

                })

                // The matching column binding is found by model equality; first throws
                // NoSuchElementException if no binding holds the item.
                if(first.imageUrl != null) {
                    leftElements.first { it.model == first }.imageView.also { ElementAnimations.associateImage(it) }
                } else {
                    leftElements.first { it.model == first }.webView.also { ElementAnimations.associateWebView(it, first.text) }
                }

                if(second.imageUrl != null) {
                    rightElements.first { it.model == second }.imageView.also { ElementAnimations.associateImage(it) }
                } else {
                    rightElements.first { it.model == second }.webView.also { ElementAnimations.associateWebView(it, second.text) }
                }
            }
        }

        evaluation.publishValidity()
    }

    /**
     * Reverses createLayoutParams: it detaches the couple view, returns both items to DEFAULT,
     * drops the map entry and restores both column elements. The binding stays in couples.
     */
    private fun onRemoveCouple(binding: WebImagesBinding) {
        this.binding.root.removeView(binding.root)

        binding.firstItem?.state = ElementState.DEFAULT
        binding.secondItem?.state = ElementState.DEFAULT

        // The entry is removed by the first item's blockId, the same key createLayoutParams used
        // to store it.
        viewModel.exercise.couples.also { i ->
            i.remove(binding.firstItem?.blockId)
        }

        if(binding.firstItem?.imageUrl != null) {
            leftElements.first { it.model == binding.firstItem }.also {
                // The image is loaded again before the reset animation runs on it.
                GlideLoader.with(this@MatchingFragment).load(binding.firstItem?.imageUrl).into(it.imageView)
                ElementAnimations.resetImage(it.imageView)
            }
        } else {
            leftElements.first { it.model == binding.firstItem }.also {
                ElementAnimations.resetWebView(it.webView, binding.firstItem?.text)
            }
        }

        if(binding.secondItem?.imageUrl != null) {
            rightElements.first { it.model == binding.secondItem }.also {
                GlideLoader.with(this@MatchingFragment).load(binding.secondItem?.imageUrl).into(it.imageView)
                ElementAnimations.resetImage(it.imageView)
            }
        } else {
            rightElements.first { it.model == binding.secondItem }.also {
                ElementAnimations.resetWebView(it.webView, binding.secondItem?.text)
            }
        }

        evaluation.publishValidity()
    }

    // Marks every couple as right or wrong and, for wrong ones, shows the expected element
    override fun refresh(loading: Boolean) {
        // ready is set before grading, so taps on couple views are ignored from here on.
        this.ready = true
        couples.forEach { it.apply {
            // A couple missing either item is skipped without being graded.
            if(firstItem != null && secondItem != null) {
                // A correct pair highlights the parent of the couple's container and moves on to
                // the next couple. The cast to LinearLayout throws if that parent is some other
                // type.
                if(viewModel.exercise.hasCouple(this.firstItem!!.blockId,this.secondItem!!.blockId)) {
                    (container.parent as LinearLayout).also{ ElementAnimations.showCorrect(it) }
                    return@forEach
                } else {
                    (container.parent as LinearLayout).also{ ElementAnimations.showWrong(it) }

                    // Whether the expected element appears as an image or as text depends on the
                    // chosen second item's imageUrl, not on the third item's.
                    if(this.secondItem!!.imageUrl != null){
                        ElementAnimations.showWrong(this.secondImage)
                        // thirdItem is the element linked to the first item's blockId in the
                        // exercise, and it is shown beside the wrong choice.
                        thirdItem = viewModel.exercise.findLinkedElement(this.firstItem!!.blockId)

                        GlideLoader.with(this@MatchingFragment).load(this.thirdItem?.imageUrl).into(this.thirdImage)
                        this.thirdImage.visibility = VISIBLE

                        ElementAnimations.showCorrect(this.thirdImage)
                    }else {
                        this.secondWeb.setBackgroundColor(Color.TRANSPARENT)
                        // The wrong choice's text is reloaded with loadContent instead of
                        // loadThemed.
                        this.secondItem?.text?.let { s -> WebContentLoader.loadContent(this.secondWeb, s, true, FontSize.SIZE_16, FontWeight.REGULAR, "F00", 3) }
                        thirdItem = viewModel.exercise.findLinkedElement(this.firstItem!!.blockId)
                        this.thirdWeb.also { g ->
                            g.visibility = VISIBLE
                            g.setBackgroundColor(Color.TRANSPARENT)
                            // The expected element's text is loaded only if findLinkedElement
                            // returned an item that has text.
                            this.thirdItem?.text?.let { s -> WebContentLoader.loadThemed(g, s, true, FontSize.SIZE_16, FontWeight.REGULAR, 3) }
                        }
                    }
                }
            }
        } }
    }
}
