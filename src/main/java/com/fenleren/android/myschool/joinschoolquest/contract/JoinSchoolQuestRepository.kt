/*
 * Declares the screen's callback-based data operations; each callback passes a nullable result and
 * Throwable, and the presenter treats either a null result or an exception as failure.
 */
package com.fenleren.android.myschool.joinschoolquest.contract

import com.fenleren.android.classes.ClassData
import com.fenleren.android.classes.FenlerenClassWrapper

interface JoinSchoolQuestRepository {
    fun loadClasses(callback: (levelId: Int?, result: List<ClassInformation>?, exception: Throwable?) -> Unit)
    fun searchSchools(searchText: String, callback: (result: List<SchoolEntity>?, exception: Throwable?) -> Unit)
    fun joinClass(classData: ClassData, callback: (result: FenlerenClassWrapper?, exception: Throwable?) -> Unit)
}
