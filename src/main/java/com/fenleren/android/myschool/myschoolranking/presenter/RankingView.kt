/*
 * Display operations the presenter drives: one call per success outcome, plus separate error calls
 * for the student list and the school ranking.
 */
package com.fenleren.android.myschool.myschoolranking.presenter

import com.fenleren.android.classes.ClassSchoolRanking
import com.fenleren.android.myschool.myschoolranking.student.StudentEntity

interface RankingView {

    fun showError()
    fun showStudents(students: List<StudentEntity>)
    fun showSchoolRanking(classSchoolRanking: ClassSchoolRanking)
    fun showEmpty()
    fun showSchoolRankingError()
}
