/*
 * Wires the parent dashboard together. A view proxy is built on an executor. The presenter chain
 * is then assembled from a view adapter, a repository over the class service and
 * DashboardPresenter. That chain is wrapped in ParentDashboardCallbackExecutor on an executor
 * service.
 */
package com.fenleren.android.parentdashboard

import com.decorator.core.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.parentdashboard.presenter.DashboardPresenter
import com.fenleren.android.parentdashboard.presenter.ParentDashboardPresenter
import com.fenleren.android.parentdashboard.repository.DashboardRepository
import com.fenleren.android.parentdashboard.view.DashboardView
import com.fenleren.android.parentdashboard.viewbridge.DashboardViewAdapter
import com.fenleren.android.utils.ExecutorProvider

class ParentDashboardComponent(private val executorFactory: ExecutorProvider, private val fenlerenClassService: SchoolApi){
    var parentDashboardView: PresenterView<DashboardView>
        private set
    var presenter: ParentDashboardPresenter
        private set

    fun createViewProvider(): PresenterView<DashboardView>  {
        return ParentDashboardViewProxy(executorFactory.getExecutor())
    }

    /**
     * The view must be assigned first, because createPresenter reads parentDashboardView and would
     * otherwise see it unassigned.
     */
    init {
        parentDashboardView = this.createViewProvider()
        presenter = this.createPresenter()
    }

    private fun createPresenter() : ParentDashboardPresenter {
        // The presenter writes to the decorated view returned by the proxy, not to the proxy
        // itself.
        val view = parentDashboardView.asDecorated()
        val viewAdapter = DashboardViewAdapter(view)
        val repository = DashboardRepository(fenlerenClassService)
        val mainPresenter: ParentDashboardPresenter = DashboardPresenter(viewAdapter, repository)
        val executor = executorFactory.getExecutorService()
        // Callers receive this wrapper built from the executor service and mainPresenter, never
        // mainPresenter directly.
        return ParentDashboardCallbackExecutor(executor, mainPresenter)
    }


}
