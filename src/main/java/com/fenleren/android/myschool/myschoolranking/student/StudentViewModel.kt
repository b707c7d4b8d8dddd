package com.fenleren.android.myschool.myschoolranking.student

/**
 * A display-ready ranking row: texts formatted, drawables resolved (rankImageId only for ranks 1 to 3).
 */
data class StudentViewModel(
    val name: String,
    val ranking: String,
    val avatarId: Int,
    val experience: String,
    val isMe: Boolean,
    val rankImageId: Int?
)
