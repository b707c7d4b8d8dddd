/*
 * Data source contract for the ranking screen, where each load reports through a callback taking
 * the data or a Throwable.
 */
package com.fenleren.android.myschool.myschoolranking.presenter

import com.fenleren.android.classes.ClassSchoolRanking
import com.fenleren.android.myschool.myschoolranking.student.StudentEntity

interface RankingRepository {

    fun unsubscribe()

    fun loadClassStudents(classId: Long, callback: (List<StudentEntity>?, Throwable?) -> Unit)

    fun loadSchoolRanking(classId: Long, callback: (ClassSchoolRanking?, Throwable?) -> Unit)
}
