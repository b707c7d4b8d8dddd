/*
 * Exercises the student-profile screens against the test backend, each test starting from a fresh
 * student made by signUpStudent. The screens covered are the school-year list, profile creation,
 * editing and deletion, the new-year question, the course variant question and the past-year
 * choice. Screens are read through their data bindings, and each field is used by what it holds
 * here: for example, genderGroup lists the free school years and includedToolbar.optionsGroup the
 * levels. Results are checked by reading back through the remote repository. There, getSubjects
 * gives the student's profiles, getSkills the levels and getUnits the school years, as the
 * assertions show.
 */
package com.fenleren.studentprofile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.cache.timed.FenlerenRemoteRepository
import com.fenleren.android.curriculum.model2.LevelYear
import com.fenleren.android.network.course.Course
import com.fenleren.android.profile.MinimumStudentProfile
import com.fenleren.studentprofile.binding.CreateProfileBinding
import com.fenleren.studentprofile.binding.DialogFooterBinding
import com.fenleren.studentprofile.binding.EditProfileBinding
import com.fenleren.studentprofile.binding.GenericModalBinding
import com.fenleren.studentprofile.binding.LoginTitleBinding
import com.fenleren.studentprofile.binding.ModalFormBinding
import com.fenleren.studentprofile.binding.NewYearChoiceBinding
import com.fenleren.studentprofile.create.CreateProfileActivity
import com.fenleren.studentprofile.edit.EditProfileActivity
import com.fenleren.studentprofile.list.SchoolingActivity
import com.fenleren.studentprofile.modals.LevelYearQuestionActivity
import com.fenleren.studentprofile.modals.SelectYearForLevelActivity
import com.fenleren.studentprofile.modals.generic.SelectProfileVariantActivity
import com.fenleren.studentprofile.newyear.NewYearActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudentProfileTest {

    /**
     * A new repository on each access; the tests keep no repository between calls.
     */
    private val api get() = FenlerenRemoteRepository()

    /**
     * Blocks until the signed-in student's profiles arrive; the tests read each profile's school
     * year, level, languages and options.
     */
    private fun profiles() = api.getSubjects().blockingGet()

    /**
     * Casts every child to RadioButton, so it fits only groups that hold nothing else.
     */
    private fun radios(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }

    /**
     * The screen's binding is taken from the root of its content view. The caller chooses the
     * binding type, and !! fails the test when that root is not data-bound.
     */
    private fun <T : ViewDataBinding> bindingOf(activity: Activity): T =
            DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /**
     * Saves a bare profile for the given school year and level; blockingAwait waits for the call
     * to complete.
     */
    private fun minimumProfile(year: String, levelId: Int) = api.requestCoupon(MinimumStudentProfile(year, levelId)).blockingAwait()

    /**
     * single fails if no level, or more than one, has this id.
     */
    private fun level(id: Int) = api.getSkills().blockingGet().single { it.id == id }

    @Test
    fun theListShowsOneRowPerSchoolYearNewestFirstAndOpensCreateAndEdit() {
        // The sign-up gives a main profile at level 2 in the newer year. The next call adds the
        // older year at level 1, so the list should have two rows.
        signUpStudent("list@example.com", levelId = 2)
        minimumProfile("2025-2026", 1)
        val activity = Robolectric.buildActivity(SchoolingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter?.itemCount == 2 }
        // Laying out the list by hand makes it create both rows; 4000 pixels of height is enough
        // for both.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows come newest year first, and each level label follows its own profile.
        assertEquals(listOf("2026-2027", "2025-2026"), rows.map { it.findViewById<TextView>(R.id.summary_year).text.toString() })
        assertEquals(listOf("Cinquième", "Sixième"), rows.map { it.findViewById<TextView>(R.id.summary_level).text.toString() })
        // The subtitle stays hidden while profiles exist; the empty-list test sees it shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.subtitle_text).visibility)

        // The second row is the older year, whose school-year id 1 is what the editor receives.
        rows[1].performClick()
        val edit = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == EditProfileActivity::class.java.name }
        assertEquals(1, edit.getIntExtra("SCHOOLYEAR_ID", 0))
        activity.findViewById<View>(R.id.action_button).performClick()
        // The action button opens the create screen.
        assertEquals(CreateProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStudentWithoutProfilesSeesTheEmptyList() {
        // A level id of 0 signs up without any profile, so the list is empty.
        signUpStudent("empty@example.com", levelId = 0)
        val activity = Robolectric.buildActivity(SchoolingActivity::class.java).setup().get()
        // The test waits for the adapter rather than for an item count, because an empty list's
        // count would never change.
        waitUntil { activity.findViewById<RecyclerView>(R.id.recycler_view).adapter != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.subtitle_text).visibility)
    }

    @Test
    fun aProfileIsCreatedForAFreeYearFromItsLevelsAndSections() {
        // With the default level 1, the main profile takes the newer year, which leaves only the
        // older year free.
        signUpStudent("create@example.com")
        val activity = Robolectric.buildActivity(CreateProfileActivity::class.java).setup().get()
        val binding = bindingOf<CreateProfileBinding>(activity)
        waitUntil { binding.genderGroup.childCount > 0 }
        // Only the year without a profile is offered.
        assertEquals(listOf("2025-2026"), radios(binding.genderGroup).map { it.text.toString() })
        // Choosing the year loads the levels of that year, shown in includedToolbar.optionsGroup.
        radios(binding.genderGroup)[0].performClick()
        val levels = binding.includedToolbar.optionsGroup
        waitUntil { levels.childCount > 0 }
        // The levels of that year's curricula: no Seconde in 2025-2026.
        assertEquals(listOf("Sixième", "Cinquième"), radios(levels).map { it.text.toString() })
        // Choosing the second level loads its three sections into contentLayout.
        radios(levels)[1].performClick()
        waitUntil { binding.contentLayout.childCount == 3 }
        for (i in 0 until 3) {
            val section = binding.contentLayout.getChildAt(i) as ViewGroup
            // Each section's options_label group holds its answers, and the first answer is chosen
            // in every section.
            radios(section.findViewById<RadioGroup>(R.id.options_label))[0].performClick()
            // Save waits for a choice in every section.
            assertEquals(i == 2, binding.saveButton.isEnabled)
        }
        binding.saveButton.performClick()
        waitUntil { activity.isFinishing }

        // The profile made for the older year has the second level, id 2, and the first answer of
        // each section. In order, the sections give the first language, the second language and
        // the options.
        val created = profiles().single { it.schoolYear?.name == "2025-2026" }
        assertEquals(2, created.levelId)
        assertEquals("English", created.lv1?.label)
        assertEquals("Spanish", created.lv2?.label)
        assertEquals(listOf("Latin"), created.options.map { it.label })
    }

    @Test
    fun aProfileIsEditedAndDeletedButNotTheMainOne() {
        signUpStudent("edit@example.com")
        minimumProfile("2025-2026", 1)
        // School-year id 2 is the main profile's year; for it, the saveButton, which below opens
        // the delete dialog, is hidden.
        val main = Robolectric.buildActivity(EditProfileActivity::class.java, Intent().putExtra("SCHOOLYEAR_ID", 2)).setup().get()
        val mainBinding = bindingOf<EditProfileBinding>(main)
        waitUntil { mainBinding.container.childCount == 1 }
        assertEquals(View.GONE, mainBinding.saveButton.visibility)

        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, Intent().putExtra("SCHOOLYEAR_ID", 1)).setup().get()
        val binding = bindingOf<EditProfileBinding>(activity)
        waitUntil { binding.container.childCount == 1 }
        // For the older year's profile, the delete control is visible.
        assertEquals(View.VISIBLE, binding.saveButton.visibility)
        // The single section's second answer is chosen, and editButton saves the change.
        radios((binding.container.getChildAt(0) as ViewGroup).findViewById(R.id.options_label))[1].performClick()
        binding.editButton.performClick()
        waitUntil { activity.isFinishing }
        // The saved change shows in the older profile's first language.
        assertEquals("German", profiles().single { it.schoolYear?.id == 1 }.lv1?.label)

        val again = Robolectric.buildActivity(EditProfileActivity::class.java, Intent().putExtra("SCHOOLYEAR_ID", 1)).setup().get()
        val againBinding = bindingOf<EditProfileBinding>(again)
        waitUntil { againBinding.container.childCount == 1 }
        // The choice stored before is preselected.
        assertTrue(radios((againBinding.container.getChildAt(0) as ViewGroup).findViewById(R.id.options_label))[1].isChecked)
        againBinding.saveButton.performClick()
        // The delete confirmation is a fragment tagged "dialog". Its view exists only after the
        // fragment transaction has run, hence the wait.
        waitUntil { again.supportFragmentManager.findFragmentByTag("dialog")?.view != null }
        // The dialog's layout is bound with LoginTitleBinding; its saveButton confirms the
        // deletion.
        val dialog = DataBindingUtil.getBinding<LoginTitleBinding>(again.supportFragmentManager.findFragmentByTag("dialog")!!.requireView())!!
        assertEquals("Delete the profile of school year 2025-2026?", dialog.label.text.toString())
        dialog.saveButton.performClick()
        waitUntil { again.isFinishing }
        // Only the main profile's year remains after the deletion.
        assertEquals(listOf(2), profiles().map { it.schoolYear?.id })
    }

    @Test
    fun theNewYearQuestionOffersTheLevelsFromTheCurrentOneAndSavesTheChoice() {
        signUpStudent("newyear@example.com")
        val activity = Robolectric.buildActivity(NewYearActivity::class.java).setup().get()
        val binding = bindingOf<NewYearChoiceBinding>(activity)
        waitUntil { binding.optionsGroup.childCount > 0 }
        assertEquals("Are you still a pupil in 2026-2027?", binding.descriptionText.text.toString())
        // Two levels at first, from the current one on; "show more" adds the rest.
        assertEquals(listOf("Sixième", "Cinquième"), radios(binding.optionsGroup).map { it.text.toString() })
        // Here saveButton is the show-more control: the list grows from two levels to three.
        binding.saveButton.performClick()
        waitUntil { binding.optionsGroup.childCount == 3 }
        // yesButton answers the question, then the second level is chosen. cancelButton becomes
        // enabled once a level is picked, and it saves the choice.
        binding.yesButton.performClick()
        radios(binding.optionsGroup)[1].performClick()
        waitUntil { binding.cancelButton.isEnabled }
        binding.cancelButton.performClick()
        waitUntil { activity.isFinishing }
        // The chosen level, id 2, becomes the main profile's level.
        assertEquals(2, profiles().single { it.isMainProfile }.levelId)
    }

    @Test
    fun openingACourseAsksTheUnansweredVariantsAndSavesTheAnswer() {
        signUpStudent("variant@example.com")
        // A bare Activity serves as the caller, so only the intents the navigator starts from it
        // are inspected.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The course is built with the arguments as they stand; the navigator checks the student's
        // profile for it asynchronously.
        ProfileNavigator.openProfileForCourse(home, Course(1, "Fr", "Français", "francais", 0, null, 0))
        var modal: Intent? = null
        waitUntil {
            // Robolectric records started intents without launching them, so the modal's intent is
            // captured here and launched by hand.
            modal = modal ?: generateSequence { shadowOf(home).nextStartedActivity }
                    .firstOrNull { it.component?.className == SelectProfileVariantActivity::class.java.name }
            modal != null
        }
        val activity = Robolectric.buildActivity(SelectProfileVariantActivity::class.java, modal!!).setup().get()
        val binding = bindingOf<GenericModalBinding>(activity)
        val section = binding.contentLayout.getChildAt(0) as ViewGroup
        // The first question the modal asks is about the first modern language, because the new
        // student has not answered it.
        assertEquals("What is your first modern language?", section.findViewById<TextView>(R.id.options_header).text.toString())
        radios(section.findViewById(R.id.options_label))[0].performClick()
        // closeButton saves the chosen answer and finishes with RESULT_OK.
        binding.closeButton.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The first answer is stored as the first language of the student's only profile.
        assertEquals("English", profiles().single().lv1?.label)
    }

    @Test
    fun aPastYearIsChosenForALevelAndSavedAsAMinimumProfile() {
        // Level id 0 gives a student with no profile, so every school year is free.
        signUpStudent("pastyear@example.com", levelId = 0)
        val question = Robolectric.buildActivity(LevelYearQuestionActivity::class.java,
                Intent().putExtra("LEVEL_YEAR", LevelYear(level(2), api.getUnits().blockingGet().last()))).setup().get()
        assertEquals("Did you attend Cinquième in 2026-2027?", bindingOf<DialogFooterBinding>(question).titleText.text.toString())
        bindingOf<DialogFooterBinding>(question).confirmButton.performClick()
        // Confirming finishes the question with result code 888.
        assertEquals(888, shadowOf(question).resultCode)

        // The year picker for level 2 lists the school years in which the student could have
        // attended it.
        val activity = Robolectric.buildActivity(SelectYearForLevelActivity::class.java, Intent().putExtra("LEVEL", level(2))).setup().get()
        val binding = bindingOf<ModalFormBinding>(activity)
        waitUntil { binding.optionsGroup.childCount > 0 }
        assertEquals("In which school year did you attend Cinquième?", binding.titleText.text.toString())
        // The years without a profile, newest first, less the newest one.
        assertEquals(listOf("2025-2026"), radios(binding.optionsGroup).map { it.text.toString() })
        radios(binding.optionsGroup)[0].performClick()
        // closeButton saves the chosen year as a bare profile for level 2.
        binding.closeButton.performClick()
        waitUntil { profiles().isNotEmpty() }
        // The only profile has school-year id 1 and level 2.
        assertEquals(listOf(1 to 2), profiles().map { it.schoolYear?.id to it.levelId })
        // A profile saved this way has no first language.
        assertNull(profiles().single().lv1)
    }
}
