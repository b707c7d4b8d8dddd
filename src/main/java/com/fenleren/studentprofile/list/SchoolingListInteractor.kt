/*
 * This is the entry point the list screen calls to start loading profiles.
 */
package com.fenleren.studentprofile.list

interface SchoolingListInteractor {
    fun loadProfiles()
}
