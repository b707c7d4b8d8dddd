/*
 * Marker interface with no members, implemented by the presentation fragment.
 */
package com.fenleren.android.myschool.joinschoolquest.b

interface JoinSchoolQuestPresenter
