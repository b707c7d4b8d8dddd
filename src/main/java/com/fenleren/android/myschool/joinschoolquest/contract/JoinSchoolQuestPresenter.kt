/*
 * Declares the three user actions the screen forwards to its presenter.
 */
package com.fenleren.android.myschool.joinschoolquest.contract

interface JoinSchoolQuestPresenter {
    fun loadClasses()
    fun searchSchools(searchText: String)
    fun joinClass(schoolId: Long, levelId: Int, className: String)
}
