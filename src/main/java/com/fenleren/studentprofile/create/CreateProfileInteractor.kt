/*
 * Requests the screen's data loads and the profile save, with results reported asynchronously.
 */
package com.fenleren.studentprofile.create

interface CreateProfileInteractor {
    fun loadSchoolYears(count: Int)
    fun loadSections(sid: Int, lid: Int)
    fun createProfile(body: CreateProfileBody)
    fun loadLevels(id: Int)
}
