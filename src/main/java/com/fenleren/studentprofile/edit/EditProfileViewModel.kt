/*
 * Holds the profile being edited and turns its saved courses into preselected choices.
 * selectSchoolYear sets the primary and secondary items and stores the profile. refreshUi and
 * onSectionsLoaded then find each known section by slug and select the choice matching the
 * profile's course. onSubmit pairs the profile id with the body from buildProfile and emits it
 * through submitData, which the activity observes.
 */
package com.fenleren.studentprofile.edit

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.studentprofile.create.CreateProfileBody
import com.fenleren.studentprofile.selection.ProfileSelectionViewModel

class EditProfileViewModel(application: Application) :
    ProfileSelectionViewModel(application) {

    private val profileLiveData: MutableLiveData<StudentProfile> = MutableLiveData()
    val profile: MutableLiveData<StudentProfile>
        get() = profileLiveData

    private val submitLiveData: MutableLiveData<Pair<Long, CreateProfileBody>> = MutableLiveData()
    val submitData: MutableLiveData<Pair<Long, CreateProfileBody>>
        get() = submitLiveData

    /**
     * The years must contain the profile's school year and the levels its level; otherwise first
     * throws NoSuchElementException.
     */
    fun selectSchoolYear(
        years: List<SchoolYear>,
        levels: List<Level>,
        profile: StudentProfile
    ) = years.first { it.id == profile.schoolYear?.id }.run {
        primaryItem.setValue(this)
        secondaryItem.setValue(levels.first { it.id == profile.levelId })
        profileLiveData.setValue(profile)
    }

    /**
     * The id falls back to 0 when no profile has been set.
     */
    fun onSubmit(view: View) = buildProfile().run {
        submitLiveData.setValue(Pair(
            profileLiveData.value?.id ?: 0,
            this
        ))
    }

    /**
     * Does nothing until a profile is set, and distributes only top-level sections, those whose
     * parentSectionId is null.
     */
    override fun refreshUi() {
        profileLiveData.value?.let { studentProfile ->
            sections.filter {
                it.parentSectionId == null
            }.let { distributeSections(studentProfile, it) }
        }
    }

    /**
     * For each known slug, the first section with that slug gets the profile's id for that field.
     * Slugs missing from the list are skipped, since selectChoice returns on a null section. Only
     * the first saved option is preselected, but all additional courses are.
     */
    private fun distributeSections(studentProfile: StudentProfile?, sections: List<Section>) {
        sections.firstOrNull { it.slug == "sector" }.also {
            selectChoice(it, studentProfile?.sector?.id)
        }
        sections.firstOrNull { it.slug == "specialization" }.also {
            selectChoice(it, studentProfile?.specialization?.id)
        }
        sections.firstOrNull { it.slug == "lv1" }.also {
            selectChoice(it, studentProfile?.lv1?.id, studentProfile?.config?.showLanguagesModal)
        }
        sections.firstOrNull { it.slug == "lv2" }.also {
            selectChoice(it, studentProfile?.lv2?.id, studentProfile?.config?.showLanguagesModal)
        }
        sections.firstOrNull { it.slug == "explorationCourse1" }.also {
            selectChoice(it, studentProfile?.explorationCourse1?.id)
        }
        sections.firstOrNull { it.slug == "explorationCourse2" }.also {
            selectChoice(it, studentProfile?.explorationCourse2?.id)
        }
        sections.firstOrNull { it.slug == "options" }.also {
            selectChoice(it, studentProfile?.options?.firstOrNull()?.id, studentProfile?.config?.showOptionsModal)
        }
        sections.firstOrNull { it.slug == "additional-courses" }.also {
            selectChoices(it, studentProfile?.additionalCourses?.map { it.id })
        }
    }

    private fun selectChoice(
        section: Section?,
        courseId: Long?,
        isShowModal: Boolean? = null
    ) {
        section ?: return
        addSection(section)
        // If no choice's levelHasCourseId equals courseId, the section is still added but nothing
        // is selected.
        section.choices.firstOrNull { it.levelHasCourseId == courseId }?.run {
            val sectionId = section.sectionId
            // No preselection while the section's modal is to be shown
            if (isShowModal != null && isShowModal) return
            choiceDataBySection[sectionId]?.setValue(this)
            selectChoice(sectionId, this, choiceDataBySection[sectionId]!!)
        }
    }

    private fun selectChoices(
        section: Section?,
        courseIds: List<Long>?
    ) {
        section ?: return
        addSection(section)
        // For ids [3, 9], each matching choice is set in turn, so the section's LiveData ends up
        // holding the choice for 9. selectChoice still runs for both ids, and ids with no matching
        // choice are skipped.
        courseIds?.forEach { courseId ->
            section.choices.firstOrNull {
                it.levelHasCourseId == courseId
            }?.run {
                val sectionId = section.sectionId
                choiceDataBySection[sectionId]?.setValue(this)
                choiceDataBySection[sectionId]?.let {
                    selectChoice(sectionId, this, it)
                }
            }
        }
    }

    /**
     * Unlike refreshUi, this runs even when no profile is set; every field id is then null.
     */
    override fun onSectionsLoaded(childSections: List<Section>) =
        distributeSections(profileLiveData.value, childSections)

}
