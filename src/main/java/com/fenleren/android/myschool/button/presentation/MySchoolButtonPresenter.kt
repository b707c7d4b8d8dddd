/*
 * Maps each lookup outcome to a display call and supplies the subtitle text. The no-class case
 * uses a string resource, and the class case uses the class's displayed name.
 */
package com.fenleren.android.myschool.button.presentation

import android.content.res.Resources
import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.myschool.R
import com.fenleren.android.myschool.button.domain.FenlerenClassCallback

class MySchoolButtonPresenter (
    private val resources: Resources,
    private val view : MySchoolButtonDisplay)
    : FenlerenClassCallback{
    override fun showNoClass() {
       view.displayFenlerenClassStatus(false, resources.getString(R.string.my_school_panel_no_class_subtitle))
    }

    override fun showClass(fenlerenClass: FenlerenClassWrapper) {
       // A missing displayed name shows as an empty subtitle but still counts as being in a class.
       view.displayFenlerenClassStatus(true,fenlerenClass.fenlerenClass.displayedClassName ?: "" , fenlerenClass)
    }

    /**
     * The error details are dropped; the display only learns that loading failed.
     */
    override fun showError(error: Throwable) {
        view.showLoadError()
    }


}
