/*
 * Builds and holds the ranking screen's view and presenter. rankingView is a proxy on the
 * provider's executor. The presenter wraps RankingPresenterImpl, which pairs a RankingViewImpl
 * over the decorated proxy with a ClassRankingRepository built from the school service and error
 * observer. That presenter is then wrapped to run on the provider's executor service.
 */
package com.fenleren.android.myschool.myschoolranking

import android.content.Context
import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.myschool.myschoolranking.presenter.RankingPresenter
import com.fenleren.android.myschool.myschoolranking.presenter.RankingPresenterImpl
import com.fenleren.android.myschool.myschoolranking.repository.ClassRankingRepository
import com.fenleren.android.myschool.myschoolranking.student.StudentRankingView
import com.fenleren.android.myschool.myschoolranking.view.RankingViewImpl
import com.fenleren.android.utils.ExecutorProvider

class MySchoolRankingModule(
    private val context: Context,
    private val executorFactory: ExecutorProvider,
    private val fenlerenClassService: SchoolApi,
    private val userService: ErrorObserver
) {

    /**
     * Must stay declared before presenter. Property initializers run in declaration order, and
     * createPresenter reads this field.
     */
    var rankingView: PresenterView<StudentRankingView> = createRankingView()
        private set
    var presenter: RankingPresenter = createPresenter()
        private set

    /**
     * Public, and each call returns a new proxy. Only the instance stored in rankingView is linked
     * to the presenter.
     */
    fun createRankingView(): PresenterView<StudentRankingView> = MySchoolRankingViewProxy(executorFactory.executor)

    private fun createPresenter(): RankingPresenter =
        MySchoolRankingCallbackExecutor(
            executorFactory.executorService,
            RankingPresenterImpl(
                RankingViewImpl(context, rankingView.asDecorated()),
                ClassRankingRepository(fenlerenClassService, userService)
            )
        )
}
