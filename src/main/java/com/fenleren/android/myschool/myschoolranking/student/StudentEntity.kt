package com.fenleren.android.myschool.myschoolranking.student

/**
 * A member of the class as the ranking repository reads it.
 */
data class StudentEntity(
    val firstName: String,
    val lastName: String,
    val rank: Int?,
    val avatarId: Int,
    val isMe: Boolean,
    val experience: Int
)
