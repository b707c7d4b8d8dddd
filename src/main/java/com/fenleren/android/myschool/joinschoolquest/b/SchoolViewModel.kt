/*
 * Display-ready school row: joined name, joined address and the school id.
 */
package com.fenleren.android.myschool.joinschoolquest.b

data class SchoolViewModel(val schoolName: String, val schoolAddress: String, val schoolId: Long)
