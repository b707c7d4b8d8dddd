/*
 * Lists the outcomes the presenter can render: success and error for searching, loading classes
 * and joining, plus an empty case for the first two.
 */
package com.fenleren.android.myschool.joinschoolquest.contract

import com.fenleren.android.classes.FenlerenClassWrapper

interface JoinSchoolQuestView {
    fun showSearchError()
    fun showSchools(result: List<SchoolEntity>)
    fun showJoinSuccess(fenlerenClass: FenlerenClassWrapper)
    fun showClasses(levelId: Int, classes: List<ClassInformation>)
    fun showNoSchools()
    fun showClassesError()
    fun showNoClasses()
    fun showJoinError()
}
