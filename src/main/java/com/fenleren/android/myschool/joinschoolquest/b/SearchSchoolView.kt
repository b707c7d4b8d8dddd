/*
 * Screen operations the search flow drives: school and class lists, loading, errors, and the
 * joined class.
 */
package com.fenleren.android.myschool.joinschoolquest.b

import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.myschool.joinschoolquest.contract.ClassInformation

interface SearchSchoolView {

    fun showSchools(schools: List<SchoolViewModel>)

    fun showSelectedClass(fenlerenClass: FenlerenClassWrapper)

    /**
     * levelId is the level the class list was built for.
     */
    fun showClasses(levelId: Int, classes: List<ClassInformation>)

    fun showSearchError()

    fun showLoading()

    fun hideLoading()

    fun showNoResults()

    fun showClassSelection()
}
