/*
 * On each refresh, turns the repository result into exactly one presenter call. An error takes
 * priority over any class, and a null class with no error means no class.
 */
package com.fenleren.android.myschool.button.domain

class FenlerenClassInteractor(private val repository: FenlerenClassRepository,private val presenter: FenlerenClassCallback) :
    FenlerenClassRefresher {

    override fun refresh() {
        repository.fetchCurrentClass { fenlerenClass, error ->
            if (error != null) {
                presenter.showError(error)
            } else if(fenlerenClass  == null) {
                presenter.showNoClass()

            }else{
                presenter.showClass(fenlerenClass)
            }

        }
    }
}
