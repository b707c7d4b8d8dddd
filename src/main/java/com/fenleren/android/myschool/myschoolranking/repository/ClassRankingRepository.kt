/*
 * Implements RankingRepository on top of SchoolApi and ErrorObserver. Loading class students first
 * asks userService for the current user and stores that user's id in selfStudentId. Only then does
 * it fetch the class members, so the mapping to StudentEntity can flag which entry is that user.
 * The school ranking is fetched directly. Every callback passes either the data with a null error
 * or a null result with the error, never both.
 */
package com.fenleren.android.myschool.myschoolranking.repository

import com.fenleren.android.classes.ClassSchoolRanking
import com.fenleren.android.classes.ClassUser
import com.fenleren.android.classes.ClassUserWrapper
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.myschool.myschoolranking.presenter.RankingRepository
import com.fenleren.android.myschool.myschoolranking.student.StudentEntity
import com.fenleren.android.summary.ErrorObserver

class ClassRankingRepository(private val fenlerenClassService: SchoolApi,
                             private val userService: ErrorObserver) : RankingRepository {

    // Id of the current user, -1 until it is known
    private var selfStudentId = -1

    override fun unsubscribe() {
        fenlerenClassService.logout()
    }

    override fun loadClassStudents(classId: Long, callback: (List<StudentEntity>?, Throwable?) -> Unit) {
        // The fetch below runs inside this listener even when the user lookup fails. In that case
        // selfStudentId keeps its earlier value, which is -1 at first, and no member may be
        // flagged as the user.
        userService.addErrorListener { user, error ->
            if (error == null && user != null) {
                selfStudentId = user.id
            }
            fetchClassRanking(classId) { students, error ->
                error?.run { callback(null, error) }
                        ?: callback(students, null)
            }
        }

    }

    override fun loadSchoolRanking(classId: Long, callback: (ClassSchoolRanking?, Throwable?) -> Unit) {
        fenlerenClassService.fetchNotes(classId) { ranking, error ->
            error?.run { callback(null, this) }
                    ?: callback(ranking, null)
        }
    }

    private fun fetchClassRanking(classId: Long, callback: (List<StudentEntity>?, Throwable?) -> Unit) {
        fenlerenClassService.fetchAttemptDetail(classId) { wrapper, error ->
            error?.run { callback(null, error) }
                    ?: callback(wrapper?.run { toStudents(wrapper) }, null)
        }
    }

    private fun toStudents(wrapper: ClassUserWrapper) = wrapper.members?.map { toRankedStudent(it) }

    private fun toRankedStudent(it: ClassUser) = StudentEntity(it.firstName, it.lastName, it.rank, it.avatarId, selfStudentId == it.id, it.experience)

}
