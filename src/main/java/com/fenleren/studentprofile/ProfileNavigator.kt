/*
 * Starts the student profile screens through intents. The create screen opens in a new task, and
 * the edit and year-selection screens get their key value as an extra. For a course,
 * openProfileForCourse chains three repository calls with flatMap, each using the result of the
 * one before. On the main thread it then decides which variant selection modals still need an
 * answer. Each chosen modal goes to openVariantSelector, which launches it for a result or skips
 * it when data is missing.
 */
package com.fenleren.studentprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.a.a.ServiceLocator
import com.fenleren.android.network.course.Course
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.LevelYear
import com.fenleren.studentprofile.create.CreateProfileActivity
import com.fenleren.studentprofile.edit.EditProfileActivity
import com.fenleren.studentprofile.modals.SelectYearForLevelActivity
import com.fenleren.studentprofile.modals.generic.SelectProfileVariantActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Entry points of the student profile screens.
 */
object ProfileNavigator {

    /**
     * Start the create profile feature in a completely new backstack.
     */
    fun openCreateProfile(context: Context) {
        val creationIntent = Intent(context, CreateProfileActivity::class.java)
        // NEW_TASK lets this be started from any Context, including one that is not an Activity,
        // which Android requires for such contexts.
        creationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(creationIntent)
    }

    /**
     * @param schoolYearId The id of the year to be edited
     */
    fun openEditProfile(context: Context, schoolYearId: Int) {
        val editionIntent = Intent(context, EditProfileActivity::class.java)
        // The receiving screen has to read this Int under the same "SCHOOLYEAR_ID" key, since
        // nothing else is passed.
        editionIntent.putExtra("SCHOOLYEAR_ID", schoolYearId)
        context.startActivity(editionIntent)
    }

    /**
     * Opens the year selection for the given level.
     */
    fun openYearSelectionForLevel(activity: Activity, level: Level) {
        val selectIntent = Intent(activity, SelectYearForLevelActivity::class.java)
        // putExtra accepts Level only as a Serializable or Parcelable, and it must be read back
        // under the same "LEVEL" key.
        selectIntent.putExtra("LEVEL", level)
        activity.startActivity(selectIntent)
    }

    /**
     * Loads the current level year, its profile and the modal patterns for the given course,
     * then opens the variant selection modals that still need an answer.
     */
    fun openProfileForCourse(activity: Activity, aCourse: Course) {
        val api = ServiceLocator.get(SchoolApi::class.java)
        val patternRepository = StudentProfileRepository(api)

        // Keeps the level year from the first step because onSuccess receives only the profile and
        // the patterns. It stays null if the chain fails before that step.
        var levelYear: LevelYear? = null
        patternRepository.getLevelWithSchoolYear()
                .flatMap { profileLevel ->
                    levelYear = profileLevel // just to not lose the context
                    // Pairs the level year with the profile so the next step can read both the
                    // year id and the level id from it.
                    patternRepository.getProfileForYearId(profileLevel.level.id)
                            .map { profileLevel to it }
                }
                .flatMap { (pair, profile) ->
                    patternRepository.getVariantsForFirstTeaching(pair.year.id, pair.level.id, aCourse.id)
                            .map { profile to it }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {}, onSuccess = {
                    val (profile, patterns) = it
                    val config = profile.config
                    val level = levelYear

                    if (config?.showLanguagesModal == true) {
                        // A null config counts as false, so without a config neither the languages
                        // modal nor the options modal opens. For example, showLanguagesModal true
                        // with a non-null languagesModal opens one selector.
                        patterns.languagesModal?.let { v ->
                            openVariantSelector(activity, level, v.sections, false)
                        }
                    }
                    patterns.explorationCoursesModal?.let { v ->
                        openVariantSelector(activity, level, v.sections, false)
                    }
                    if (config?.showOptionsModal == true) {
                        // This is the only modal launched with yesNo set to true.
                        patterns.optionsModal?.let { v ->
                            openVariantSelector(activity, level, v.sections, true)
                        }
                    }
                    if (profile.sector == null && profile.specialization == null) {
                        // Opens only when both sector and specialization are null, so either one
                        // being set skips it.
                        patterns.specializationsModal?.let { v ->
                            openVariantSelector(activity, level, v.sections, false)
                        }
                    }
                    patterns.additionalCoursesModal?.let { v ->
                        if (profile.additionalCourses.isNullOrEmpty()) {
                            // Opens only when additionalCourses is null or empty, so a single
                            // existing entry suppresses it.
                            openVariantSelector(activity, level, v.sections, false)
                        }
                    }
                })
    }

    /**
     * Every call starts its own activity for result with request code 1230. When several modals
     * qualify in one onSuccess, they are launched back to back and the last one started sits on
     * top.
     */
    private fun openVariantSelector(activity: Activity,
                                    levelYear: LevelYear?,
                                    sections: List<Section>?,
                                    yesNo: Boolean) {
        // A missing level year or section list skips this modal without any signal to the caller.
        if (levelYear == null || sections == null) {
            return
        }
        val settingsIntent = Intent(activity, SelectProfileVariantActivity::class.java)
        // putParcelableArrayListExtra takes only an ArrayList, so the list is copied into a new
        // one, and Section must be Parcelable.
        settingsIntent.putParcelableArrayListExtra("SECTIONS", ArrayList(sections))
        settingsIntent.putExtra("LEVEL", levelYear.level)
        settingsIntent.putExtra("YES_NO_QUESTION", yesNo)
        activity.startActivityForResult(settingsIntent, 1230)
    }

}
