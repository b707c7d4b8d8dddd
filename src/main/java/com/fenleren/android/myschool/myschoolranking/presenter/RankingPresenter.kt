/*
 * Operations a ranking screen asks for: loading class students, loading the school ranking, and
 * cleanup.
 */
package com.fenleren.android.myschool.myschoolranking.presenter

interface RankingPresenter {

    fun unsubscribe()

    fun loadClassStudents(classId: Long)
    fun loadSchoolRanking(classId: Long)
}
