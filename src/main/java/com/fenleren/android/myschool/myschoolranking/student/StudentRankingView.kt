/*
 * Screen states the class-ranking presenter drives: loading, empty, error, student rows and the
 * school ranking.
 */
package com.fenleren.android.myschool.myschoolranking.student

import com.fenleren.android.classes.ClassSchoolRanking

interface StudentRankingView {
    fun showLoading()
    fun showEmpty()
    fun showStudents(students: List<StudentViewModel>)
    fun showRanking(ranking: ClassSchoolRanking)
    fun showError()
}
