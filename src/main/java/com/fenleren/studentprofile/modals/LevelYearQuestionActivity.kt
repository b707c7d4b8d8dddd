/*
 * Asks a question about the LevelYear passed under "LEVEL_YEAR". The title shows that LevelYear's
 * level label and year name. The screen then finishes with a result carrying the same LevelYear
 * back to the caller. The cancel button returns RESULT_OK and the confirm button returns code 888,
 * while back finishes without setting a result.
 */
package com.fenleren.studentprofile.modals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.curriculum.model2.LevelYear
import com.fenleren.studentprofile.StudentProfileResources
import com.fenleren.studentprofile.binding.DialogFooterBinding

class LevelYearQuestionActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, this value is null and the property reads in the title below
        // throw.
        val levelYear = intent.getParcelableExtra<LevelYear>("LEVEL_YEAR")
        val binding: DialogFooterBinding = DataBindingUtil.setContentView(this, StudentProfileResources.layout.activity_level_year_question)
        binding.titleText.text = String.format(
                getString(StudentProfileResources.string.cursus_add_level_past_year_title),
                levelYear.level.fullLabel,
                levelYear.year.name
        )

        // One result intent is built here and shared by both button listeners, so either result
        // carries the same "LEVEL_YEAR" extra.
        val intent = Intent()
        intent.putExtra("LEVEL_YEAR", levelYear)
        // The button-to-listener pairing is as written: cancelButton gets OkClickListener and
        // confirmButton gets SkipClickListener.
        binding.cancelButton.setOnClickListener(OkClickListener(intent, this, levelYear))
        binding.confirmButton.setOnClickListener(SkipClickListener(intent, this, levelYear))
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    class OkClickListener(private val intent: Intent, private val activity: LevelYearQuestionActivity, private val levelYear: LevelYear) : View.OnClickListener {
        override fun onClick(view: View?) {
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    class SkipClickListener(private val intent: Intent, private val activity: LevelYearQuestionActivity, private val levelYear: LevelYear) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Callers must compare the result code against the literal 888 to tell this choice
            // apart from RESULT_OK.
            activity.setResult(888, intent)
            activity.finish()
        }
    }

}
