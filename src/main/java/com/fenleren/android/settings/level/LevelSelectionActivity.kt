/*
 * Screen that lists the selectable levels in a grid and reports or applies the level chosen.
 * onCreate binds the view model and observes three LiveData values. New level lists rebuild the
 * adapter. A pending level change either finishes the screen or opens LevelYearQuestionActivity
 * under request code 1232. A selected level is stored as the activity result. The question
 * screen's answer then decides what follows: OK saves a minimum profile, cancel finishes, and 888
 * opens year selection for the returned level.
 */
package com.fenleren.android.settings.level

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.MessageActivity
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.profile.MinimumStudentProfile
import com.fenleren.android.curriculum.model2.LevelYear
import com.fenleren.android.databinding.LevelSelectionBinding
import com.fenleren.studentprofile.ProfileNavigator
import com.fenleren.studentprofile.StudentProfileStore
import com.fenleren.studentprofile.modals.LevelYearQuestionActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

class LevelSelectionActivity : BaseActivity() {

    /**
     * Holds the profile-save subscription created in addLevelToCursus.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<LevelSelectionBinding>(this, R.layout.level_selection_activity)
        binding.level = ViewModelProviders.of(this).get(LevelSelectionViewModel::class.java)

        val isTablet = resources.getBoolean(R.bool.isTablet)
        // Two grid columns on tablets, one otherwise.
        val columnCount = if (isTablet) 2 else 1

        binding.levelRecyclerView.layoutManager = GridLayoutManager(applicationContext, columnCount)

        // Observing with the activity as lifecycle owner delivers changes only while it is started
        // and detaches the observer on destroy.
        binding.level?.levels?.observe(this, LevelListObserver(binding))
        binding.level?.pendingLevelChange?.observe(this, Observer { level ->
            if (level == null) {
                finish()
            } else {
                launchLevelYearQuestion(level)
            }
        })

        // setResult only records what the caller will receive; the screen stays open. Callers read
        // the keys level_name, level_id and schoolyear_id.
        binding.level?.selectedLevel?.observe(this, Observer { level ->
            val levelIntent = Intent()
            levelIntent.putExtra("level_name", level.levelName)
            levelIntent.putExtra("level_id", level.levelId)
            levelIntent.putExtra("schoolyear_id", level.schoolYearLevel.navigationSchoolYearId)
            setResult(RESULT_OK, levelIntent)
        })

        onItemClicked(binding.level)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun launchLevelYearQuestion(level: LevelYear) {
        val intent = Intent(this, LevelYearQuestionActivity::class.java)
        intent.putExtra("LEVEL_YEAR", level)
        // This request code has to match the checks in onActivityResult, or the answer is ignored.
        startActivityForResult(intent, 1232)
    }

    private fun applyLevelChange(levelYear: LevelYear) {
        ProfileNavigator.openYearSelectionForLevel(this, levelYear.level)
    }

    private fun addLevelToCursus(levelYear: LevelYear) {
        // The profile is built from the year's name and the level's id.
        val profile = MinimumStudentProfile(levelYear.year.name, levelYear.level.id)

        // The save runs on the io scheduler and its callbacks on the main thread, where finish and
        // starting activities take place.
        disposables.add(StudentProfileStore.saveMinimumProfile(profile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        finish()
                        MessageActivity.start(this@LevelSelectionActivity, getString(R.string.cursus_modal_add_validation_screen))
                    }

                    // Even on failure the screen closes; the error message is logged under the
                    // OTHER event.
                    override fun onError(e: Throwable) {
                        finish()
                        EventLogger.logEventMessage(AnalyticsEvent.OTHER, e.message)
                    }
                }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The !! on data throws if the question screen returns OK without an intent.
        if (requestCode == 1232 && resultCode == RESULT_OK) {
            val levelYear = data!!.getParcelableExtra<LevelYear>("LEVEL_YEAR")
            addLevelToCursus(levelYear)
        } else if (requestCode == 1232 && resultCode == RESULT_CANCELED) {
            finish()
        } else if (requestCode == 1232 && resultCode == 888) {
            // 888 leads to the year selection for the returned level
            val levelYear = data!!.getParcelableExtra<LevelYear>("LEVEL_YEAR")
            applyLevelChange(levelYear)
        }
    }

    /**
     * Each non-null list replaces the adapter with a new LevelAdapter; a null list is ignored.
     */
    private class LevelListObserver(private val binding: LevelSelectionBinding) : Observer<List<LevelSelectionModel>> {

        override fun onChanged(t: List<LevelSelectionModel>?) {
            if (t != null) {
                binding.levelRecyclerView.adapter = LevelAdapter(binding.level, t)
            }
        }
    }

    companion object
}
