/*
 * Connects RankingRepository to RankingView. Each load is passed to the repository with a callback
 * that turns its data-or-error pair into exactly one view call. A result counts as success only
 * when the error is null and the data is non-null; anything else becomes an error display.
 */
package com.fenleren.android.myschool.myschoolranking.presenter

class RankingPresenterImpl(private val presenter: RankingView,
                           private val repository: RankingRepository) : RankingPresenter {

    override fun unsubscribe() {
        repository.unsubscribe()
    }

    override fun loadClassStudents(classId: Long) {
        repository.loadClassStudents(classId) { students, error ->
            if (error == null && students != null) {
                // An empty student list is still a success, shown with showEmpty rather than as an
                // error.
                if (students.isEmpty()) {
                    presenter.showEmpty()
                } else {
                    presenter.showStudents(students)
                }
            } else {
                presenter.showError()
            }
        }
    }

    override fun loadSchoolRanking(classId: Long) {
        repository.loadSchoolRanking(classId) { ranking, error ->
            if (error == null && ranking != null) {
                presenter.showSchoolRanking(ranking)
            } else {
                presenter.showSchoolRankingError()
            }
        }
    }
}
