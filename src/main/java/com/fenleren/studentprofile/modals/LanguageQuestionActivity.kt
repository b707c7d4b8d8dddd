/*
 * Shows the language question screen by setting its layout when created; the shown code reads no
 * extras and sets no result.
 */
package com.fenleren.studentprofile.modals

import android.os.Bundle
import com.fenleren.android.common.BaseActivity
import com.fenleren.studentprofile.StudentProfileResources

class LanguageQuestionActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(StudentProfileResources.layout.activity_language_question)

    }

}
