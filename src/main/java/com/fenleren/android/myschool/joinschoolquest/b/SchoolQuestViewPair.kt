/*
 * Adapts the quest-view callbacks onto a SearchSchoolView. It forwards each event to one view
 * method, not always the one its name suggests: a classes error shows "no results", an empty class
 * list only hides loading, and a join error returns to class selection. Schools are first turned
 * into display models, with name and address strings built from the entity fields. The held
 * JoinSchoolQuestPresenter is never read by these methods.
 */
package com.fenleren.android.myschool.joinschoolquest.b

import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.myschool.joinschoolquest.contract.ClassInformation
import com.fenleren.android.myschool.joinschoolquest.contract.JoinSchoolQuestView
import com.fenleren.android.myschool.joinschoolquest.contract.SchoolEntity

class SchoolQuestViewPair(
    private val questView: JoinSchoolQuestPresenter,
    private val searchSchoolView: SearchSchoolView
): JoinSchoolQuestView {

    override fun showSearchError() {
        searchSchoolView.showSearchError()
    }

    override fun showNoSchools() {
        searchSchoolView.showNoResults()
    }

    override fun showSchools(listOfSchool: List<SchoolEntity>) {
        searchSchoolView.showSchools(mapSchools(listOfSchool))
    }

    /**
     * The view gets the same "no results" state here as for an empty school search.
     */
    override fun showClassesError() {
        searchSchoolView.showNoResults()
    }

    /**
     * Only the loading indicator is hidden, and no class list is pushed to the view.
     */
    override fun showNoClasses() {
        searchSchoolView.hideLoading()
    }

    override fun showClasses(i: Int, listOfClass: List<ClassInformation>) {
        searchSchoolView.showClasses(i, listOfClass)
    }

    /**
     * The view goes back to class selection so the user can pick again.
     */
    override fun showJoinError() {
        searchSchoolView.showClassSelection()
    }

    override fun showJoinSuccess(fenlerenClass: FenlerenClassWrapper) {
        searchSchoolView.showSelectedClass(fenlerenClass)
    }

    private fun mapSchools(list: List<SchoolEntity>): List<SchoolViewModel> {
        return list.map { toSchoolItem(it) }
    }

    /**
     * capitalize only upper-cases the first character, so denomination "école" and patronym "jean"
     * give "École Jean". The post code is concatenated as is. An empty field still keeps its
     * separators, so an empty lieuDit leaves two spaces in the address.
     */
    private fun toSchoolItem(schoolEntity: SchoolEntity): SchoolViewModel {
        val schoolName = schoolEntity.denomination.capitalize() + " " + schoolEntity.patronym.capitalize()
        val schoolAddress = (schoolEntity.adress.capitalize() + ", " + schoolEntity.postCode
                + " " + schoolEntity.lieuDit.capitalize() + " " + schoolEntity.locality.capitalize())
        val schoolId = schoolEntity.id
        return SchoolViewModel(schoolName, schoolAddress, schoolId)
    }
}
