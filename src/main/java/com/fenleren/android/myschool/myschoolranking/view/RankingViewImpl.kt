/*
 * Adapts StudentEntity data into StudentViewModel rows and forwards every display call to
 * StudentRankingView. Each student's fields are resolved through the Context into display strings
 * and drawable ids: name, rank text, avatar, experience label and an optional rank image. Both
 * error calls end in the same showError on StudentRankingView.
 */
package com.fenleren.android.myschool.myschoolranking.view

import android.content.Context
import com.fenleren.android.classes.ClassSchoolRanking
import com.fenleren.android.myschool.MySchoolResources
import com.fenleren.android.myschool.myschoolranking.presenter.RankingView
import com.fenleren.android.myschool.myschoolranking.student.StudentEntity
import com.fenleren.android.myschool.myschoolranking.student.StudentRankingView
import com.fenleren.android.myschool.myschoolranking.student.StudentViewModel

class RankingViewImpl(private val context: Context,
                      private val rankingView: StudentRankingView) : RankingView {

    companion object {}

    override fun showError() {
        rankingView.showError()
    }

    override fun showStudents(students: List<StudentEntity>) {
        rankingView.showStudents(toRankingItems(students))
    }

    override fun showSchoolRanking(classSchoolRanking: ClassSchoolRanking) {
        rankingView.showRanking(classSchoolRanking)
    }

    override fun showEmpty() {
        rankingView.showEmpty()
    }

    override fun showSchoolRankingError() {
        rankingView.showError()
    }


    private fun toRankingItems(list: List<StudentEntity>): List<StudentViewModel> = list.map { toRankingItem(it) }

    private fun toRankingItem(student: StudentEntity): StudentViewModel {
        val studentName = formatStudentName(student)
        // A null rank and a rank of zero or below both show the not-ranked text; for example, rank
        // 7 shows "7".
        val studentRanking = student.rank?.let { formatRank(it) } ?: context.getString(MySchoolResources.string.student_not_ranked_text)
        // -1 when no resources are available
        val avatarId = context.resources?.getIdentifier("avatar_${student.avatarId}", "drawable", context.packageName) ?: -1
        val experience = String.format(context.getString(MySchoolResources.string.student_xp), student.experience)
        val isMe = student.isMe
        // This is null for an unranked student or for a rank outside 1 to 3.
        val rankImageId = student.rank?.let { getRankDrawable(it) }

        return StudentViewModel(studentName, studentRanking, avatarId, experience, isMe, rankImageId)
    }

    // Only the first three ranks have a dedicated drawable
    private fun getRankDrawable(it: Int): Int? {
        return if (it in 1..3) {
            // Rank 2 looks up the drawable rank_2, and a missing drawable gives 0.
            context.resources?.getIdentifier("rank_$it", "drawable", context.packageName)
        } else {
            null
        }
    }

    private fun formatRank(rank: Int) = if (rank > 0) "$rank" else context.getString(MySchoolResources.string.student_not_ranked_text)

    /**
     * The current user is shown with a fixed self label instead of their own name.
     */
    private fun formatStudentName(student: StudentEntity) = if (student.isMe) {
        context.getString(MySchoolResources.string.student_self_name)
    } else {
        "${student.firstName} ${student.lastName}"
    }
}
