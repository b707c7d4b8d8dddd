/*
 * Turns each repository callback into exactly one view call, checking failure first, then
 * emptiness, then success; the field named presenter is the JoinSchoolQuestView that receives
 * those calls.
 */
package com.fenleren.android.myschool.joinschoolquest.contract

import com.fenleren.android.classes.ClassData

class JoinSchoolQuestPresenterImpl(private val repository: JoinSchoolQuestRepository,
                                   private val presenter: JoinSchoolQuestView
) : JoinSchoolQuestPresenter {

    override fun searchSchools(searchText: String) = repository.searchSchools(searchText) { result, exception ->
        when {
            // A null result counts as failure even without an exception; testing it here lets the
            // later branches use result as non-null.
            exception != null || result == null -> presenter.showSearchError()
            result.isEmpty() -> presenter.showNoSchools()
            else -> presenter.showSchools(result)
        }
    }

    override fun loadClasses() = repository.loadClasses { levelId, classes, exception ->
        when {
            // A missing levelId is also an error, since showClasses needs it.
            exception != null || classes == null || levelId == null -> presenter.showClassesError()
            classes.isEmpty() -> presenter.showNoClasses()
            else -> presenter.showClasses(levelId, classes)
        }
    }

    override fun joinClass(schoolId: Long, levelId: Int, className: String) = repository.joinClass(ClassData(schoolId, levelId, className)) { fenlerenClass, exception ->
        when {
            exception != null || fenlerenClass == null -> presenter.showJoinError()
            else -> presenter.showJoinSuccess(fenlerenClass)
        }
    }
}
