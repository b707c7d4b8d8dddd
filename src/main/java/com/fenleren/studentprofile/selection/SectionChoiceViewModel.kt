/*
 * Tracks a tree of curriculum sections, where the choices offered in a child section depend on the
 * choice made in its parent, and decides when submitting is allowed. Each section's choice lives
 * in its own LiveData registered as a source of submitEnabled, so any choice change reruns the
 * submit check. Choices for the additional-courses section go into a capped list instead.
 * Subclasses receive newly reachable child sections through onSectionsLoaded, and fillProfile
 * copies every choice into the request body.
 */
package com.fenleren.studentprofile.selection

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.curriculum.model.Choice
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.network.common.base.Identified
import com.fenleren.studentprofile.create.CreateProfileBody

abstract class SectionChoiceViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the sections currently shown, starting with the top-level ones and merging in children
     * as their parents get a choice. It is null after selections are cleared.
     */
    val sectionsById = MediatorLiveData<MutableMap<Int, Section>?>()
    /**
     * Holds one LiveData per section id, created by addSection. A null value means that section
     * has no choice yet.
     */
    var choiceDataBySection = HashMap<Int, MutableLiveData<Choice?>>()

    val selectedChoices = MutableLiveData<MutableList<Choice>>()

    private var additionalSection: Section? = null

    /**
     * Keeps only top-level sections, keyed by id. For example, section 1 with no parent and
     * section 2 under 1 give {1: section 1}. The result is a HashMap so later merges can add to
     * it.
     */
    protected fun buildSectionMap(sections: List<Section>) =
        sections.asSequence().filter { it.parentSectionId == null }.associateBy({ it.sectionId },
            { it }).let { HashMap(it) }

    val submitEnabled = MediatorLiveData<Boolean>().apply { value = false }
    protected var sections: List<Section> = listOf()
    /**
     * Stores the limit from the last toggleChoice call, which the callbacks reuse.
     */
    private var maxChoices = 1

    /**
     * Passes the item's own id, so an item whose id is below 10 enables submit without checking
     * any sections.
     */
    protected val choiceCallback: (Identified?) -> Unit = { item -> updateSubmitState(id = item?.id, count = maxChoices) }

    private val itemsCallback: (List<Identified>) -> Unit = { _ -> updateSubmitState(id = 99, count = maxChoices) }

    /**
     * Follows parent links recursively to collect children, grandchildren and so on. For example,
     * with 2 and 3 under 1 and 4 under 2, parent 1 gives {2, 3, 4}.
     */
    private fun collectDescendantIds(sections: List<Section>, parentId: Int): Set<Int> {
        val childrenIds = sections.filter { it.parentSectionId == parentId }.map { it.sectionId }
        return childrenIds.toSet() + childrenIds.flatMap { collectDescendantIds(sections, it) }.toSet()
    }

    fun selectChoice(sectionId: Int, choice: Choice, selectedMutableData: MutableLiveData<Choice?>) {
        selectedMutableData.value = choice

        // Clears the choices below this section, since they were picked under the previous parent
        // choice.
        val descendantIds = collectDescendantIds(sections, sectionId)
        for (id in descendantIds) {
            choiceDataBySection[id]?.value = null
        }

        val nextLevelSections = sections.filter { it.parentSectionId == sectionId }
        for (s in nextLevelSections) {
            // Each direct child offers only the choices whose parentChoiceId matches the chosen
            // one.
            s.selectedChoices = s.choices.filter { it.parentChoiceId == choice.choiceIdentifier }
        }
        // Merges the children into the same map and reassigns it so observers are notified. If the
        // map is null, it stays null.
        sectionsById.value = sectionsById.value?.also { map -> nextLevelSections.associateBy({ it.sectionId }).let { map.putAll(it) } }
        onSectionsLoaded(nextLevelSections)
    }

    fun toggleChoice(sectionId: Int, choice: Choice, selectedMutableData: MutableLiveData<Choice?>, max: Int) {
        maxChoices = max
        if (selectedChoices.value == null) {
            selectedChoices.value = mutableListOf()
        }
        selectedChoices.value?.let { list ->
            if (list.contains(choice)) {
                list.remove(choice)
            } else {
                // Keeps at most max entries by dropping the oldest. With max 2 and [a, b],
                // toggling c leaves [b, c], and toggling b on [a, b] leaves [a].
                if (list.size >= max) {
                    list.removeAt(0)
                }
                list.add(choice)
            }
        }
        val nextLevelSections = sections.filter { it.parentSectionId == sectionId }
        for (s in nextLevelSections) {
            s.selectedChoices = s.choices.filter { it.parentChoiceId == choice.choiceIdentifier }
        }

        sectionsById.value = sectionsById.value?.also { map -> nextLevelSections.associateBy({ it.sectionId }).let { map.putAll(it) } }
        onSectionsLoaded(nextLevelSections)
        // Passes 99 so the full check runs against the updated list size.
        updateSubmitState(id = 99, count = maxChoices)
    }

    fun addSection(section: Section) {
        // Creates and registers the LiveData only once per id, so repeated calls do not add a
        // second source for the same section.
        if (choiceDataBySection[section.sectionId] == null) {
            choiceDataBySection[section.sectionId] = MutableLiveData()
            observeSection(section)
        }
    }

    private fun observeSection(section: Section) {
        // Relies on addSection having stored the entry just before.
        choiceDataBySection[section.sectionId]!!.let { data ->
            submitEnabled.addSource(data, Function1Observer(choiceCallback))
        }
    }

    // Recomputes whether every required section has a choice and the additional courses count is reached
    private fun updateSubmitState(id: Int?, count: Int) {
        // An id below 10 enables submit outright; a null id, and the 99 the item callback
        // passes, always take the full check below.
        if (id != null && id < 10) {
            submitEnabled.value = true
        } else {
            // The section with this slug is counted through the toggled list rather than through a
            // per-section LiveData.
            additionalSection = sections.find { it.slug == "additional-courses" }
            val additionalSectionId = additionalSection?.sectionId
            val sectionIds = sections.asSequence().map { it.sectionId }.toMutableList()
            if (sectionIds.isNotEmpty()) {
                var allMandatorySelected = true
                if (additionalSectionId != null) {
                    sectionIds.remove(additionalSectionId)
                    allMandatorySelected = selectedChoices.value != null
                    selectedChoices.value?.let {
                        // The list must hold exactly count choices. For example, count 2 with one
                        // toggled choice keeps submit off.
                        if (it.size != count) {
                            allMandatorySelected = false
                        }
                    }
                }
                // Dropping this entry means the additional section is neither checked below nor
                // written by the per-section loop in fillProfile.
                additionalSection?.sectionId?.let { choiceDataBySection.remove(it) }
                val allSelected =
                    sectionIds.all { choiceDataBySection[it]?.value != null }
                submitEnabled.value = allMandatorySelected && allSelected
            } else {
                // With no sections loaded, submit stays off.
                submitEnabled.value = false
            }
        }
    }

    abstract fun onSectionsLoaded(sections: List<Section>)

    protected fun fillProfile(newProfile: CreateProfileBody) {
        choiceDataBySection.forEach { entry ->
            val choice = entry.value.value
            // Throws NoSuchElementException if an entry's id is not among the stored sections.
            val section = sections.first { it.sectionId == entry.key }
            // A section without a choice is written with a null value.
            newProfile.putValue(section.property, choice?.levelHasCourseId)
        }

        // Writes each toggled choice under the additional section's property. additionalSection is
        // set only once the full submit check has run.
        selectedChoices.value?.forEach { choice ->
            additionalSection?.let {
                newProfile.putValue(it.property, choice.levelHasCourseId)
            }
        }
    }
}
