package com.fenleren.android.myschool.button.presentation

import com.fenleren.android.classes.FenlerenClassWrapper

 interface MySchoolButtonDisplay {
    /**
     * fenlerenClass defaults to null so the no-class case needs no wrapper.
     */
    fun displayFenlerenClassStatus(isInAClass : Boolean, name : String, fenlerenClass : FenlerenClassWrapper? = null)
     fun showLoadError()
 }
