/*
 * Operations the edit screen invokes: load a school year's profile, select a level, delete by
 * profile id, and update with a request body.
 */
package com.fenleren.studentprofile.edit

import com.fenleren.studentprofile.create.CreateProfileBody

interface EditProfileInteractor {
    fun loadProfile(schoolYearId: Int)
    fun selectLevel(schoolYearId: Int, levelId: Int)
    fun removeProfile(profileId: Long)
    fun updateProfile(profileId: Long, body: CreateProfileBody)
}
