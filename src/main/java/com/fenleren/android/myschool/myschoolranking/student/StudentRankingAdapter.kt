/*
 * Lists class members from a StudentViewModel list that the adapter holds and mutates: setStudents
 * swaps its contents, the RecyclerView asks for the count and a bound row per position, and each
 * StudentViewHolder fills one inflated item_student_ranking view. All rows share one onLeave
 * callback, which is fired only from the leave button.
 */
package com.fenleren.android.myschool.myschoolranking.student

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.myschool.R

/**
 * The class members in ranking order; the user's own row offers to leave the class.
 */
class StudentRankingAdapter(
    private val students: MutableList<StudentViewModel>,
    private val onLeave: () -> Unit
) : RecyclerView.Adapter<StudentRankingAdapter.StudentViewHolder>() {

    /**
     * Clears and refills the same list the constructor received, so whoever passed it in sees the
     * new contents; notifyDataSetChanged then redraws every row.
     */
    fun setStudents(newList: List<StudentViewModel>) {
        students.clear()
        students.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StudentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_student_ranking, parent, false))

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int) = holder.bind(students[position])

    override fun getItemCount() = students.size

    inner class StudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(student: StudentViewModel) {
            itemView.findViewById<TextView>(R.id.studentNameTextView).text = student.name
            itemView.findViewById<TextView>(R.id.studentRankTextView).text = student.ranking
            itemView.findViewById<TextView>(R.id.studentXpTextView).text = student.experience
            itemView.findViewById<ImageView>(R.id.studentAvatarImageView).setImageResource(student.avatarId)
            val rankImage = itemView.findViewById<ImageView>(R.id.studentRankImageView)
            // GONE lets the row close the gap when there is no rank image, and setImageResource
            // runs only for a non-null id.
            rankImage.visibility = if (student.rankImageId != null) View.VISIBLE else View.GONE
            student.rankImageId?.let { rankImage.setImageResource(it) }
            val leaveButton = itemView.findViewById<TextView>(R.id.leaveClassButton)
            leaveButton.visibility = if (student.isMe) View.VISIBLE else View.GONE
            leaveButton.setOnClickListener { onLeave() }
        }
    }
}
