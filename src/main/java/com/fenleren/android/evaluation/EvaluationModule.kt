/*
 * Builds the evaluation screen's objects once, when the module is constructed. It creates a view
 * dispatcher that runs on an executor. It also creates a callback chain: a repository and a view
 * presenter feed a flow presenter, and that presenter is wrapped so its calls run on an executor
 * service. Callers only read the two public properties.
 */
package com.fenleren.android.evaluation

import android.content.res.Resources
import com.decorator.view.PresenterView
import com.fenleren.android.evaluation.flow.EvaluationCallback
import com.fenleren.android.evaluation.flow.EvaluationPresenter
import com.fenleren.android.evaluation.presenter.EvaluationView2
import com.fenleren.android.evaluation.presenter.EvaluationPresenter as EvaluationViewPresenter
import com.fenleren.android.evaluation.switchmap.EvaluationRepositoryImpl
import com.fenleren.android.evaluation2.EvaluationRepository
import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.utils.ExecutorProvider

class EvaluationModule(
    private val resources: Resources,
    private val executorFactory: ExecutorProvider,
    private val evaluationService: EvaluationRepository,
    private val userService: ErrorObserver
    ) {

    /**
     * This must stay above pagerAdapter because properties initialize in declaration order, and
     * createPagerAdapter reads view, which would still be null if this line came later.
     */
    val view: PresenterView<EvaluationView2> = createViewProvider()
    val pagerAdapter : EvaluationCallback = createPagerAdapter()

    fun createViewProvider(): PresenterView<EvaluationView2> = EvaluationViewDispatcher(executorFactory.getExecutor())

    private fun createPagerAdapter(): EvaluationCallback {
        val decoratedView = view.asDecorated()
        val evaluationPresenter = EvaluationViewPresenter(resources, decoratedView)
        val evaluationRepo = EvaluationRepositoryImpl(evaluationService, userService)
        val evaluationCallback = EvaluationPresenter(evaluationRepo,evaluationPresenter)
        return  EvaluationCallbackExecutor(executorFactory.getExecutorService(),evaluationCallback)
    }
}
