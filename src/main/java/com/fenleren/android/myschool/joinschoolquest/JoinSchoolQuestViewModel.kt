/*
 * Builds the join-school screen's objects: two view proxies on the provider's executor, a
 * repository over the class, level and curriculum services, and a presenter that reports to those
 * proxies. The presenter is then wrapped with the provider's executor service, so callers get that
 * wrapper rather than JoinSchoolQuestPresenterImpl itself.
 */
package com.fenleren.android.myschool.joinschoolquest

import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.curriculum2.LevelLoader
import com.fenleren.android.myschool.joinschoolquest.contract.JoinSchoolQuestPresenter
import com.fenleren.android.myschool.joinschoolquest.contract.JoinSchoolQuestPresenterImpl
import com.fenleren.android.myschool.joinschoolquest.b.JoinSchoolQuestPresenter as QuestView
import com.fenleren.android.myschool.joinschoolquest.b.SchoolQuestViewPair
import com.fenleren.android.myschool.joinschoolquest.b.SearchSchoolView
import com.fenleren.android.myschool.joinschoolquest.c.JoinSchoolRepository
import com.fenleren.android.utils.ExecutorProvider

class JoinSchoolQuestViewModel(private val executorFactory: ExecutorProvider,
                               private val fenlerenClassService: SchoolApi,
                               private val levelService: LevelLoader,
                               private val profilesService: CurriculumSource) {
    /**
     * Declaration order matters: presenter is initialized last because createPresenter reads
     * questView and searchSchoolView, which would still be null if it ran first.
     */
    val questView = createQuestView()
    val searchSchoolView = createSearchSchoolView()
    val presenter = createPresenter()

    /**
     * Each call builds a fresh proxy; only the instance stored in questView is wired to the
     * presenter.
     */
    fun createQuestView(): PresenterView<QuestView> =
            JoinSchoolQuestPresenterProxy(executorFactory.executor)

    fun createSearchSchoolView(): PresenterView<SearchSchoolView> =
            JoinSchoolQuestViewProxy(executorFactory.executor)

    private fun createPresenter(): JoinSchoolQuestPresenter {
        // Presenter talks to the decorated views, not the raw ones
        val questView = questView.asView()
        val schoolSearchView = searchSchoolView.asView()
        val schoolQuestViewPair = SchoolQuestViewPair(questView, schoolSearchView)
        val repository = JoinSchoolRepository(fenlerenClassService,levelService,profilesService)
        val presenter = JoinSchoolQuestPresenterImpl(repository, schoolQuestViewPair)
        return JoinSchoolQuestCallbackExecutor(executorFactory.executorService, presenter)
    }
}
