/*
 * Shows a list of schooling models in a RecyclerView, one data-bound profile summary row per
 * model. onCreateViewHolder inflates the row through inflateViewHolder, and onBindViewHolder
 * passes the model at that position to the holder's bindModel. bindModel copies the profile's
 * labels into text views and hides the group for each missing value. Tapping a row opens profile
 * editing for that model's school year.
 */
package com.fenleren.studentprofile.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.studentprofile.ProfileNavigator
import com.fenleren.studentprofile.StudentProfileResources
import com.fenleren.studentprofile.binding.ProfileSummaryBinding

class SchoolingAdapter(private val schoolingModels: List<SchoolingModel>,
                       private val callback: SchoolingCallback?,
                       private val context: Context) : RecyclerView.Adapter<SchoolingAdapter.SchoolingViewHolder>() {
    interface SchoolingCallback

    override fun onBindViewHolder(holder: SchoolingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolingViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): SchoolingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself; the resulting binding is kept by the holder for every later bind.
        val binding: ProfileSummaryBinding = DataBindingUtil.inflate(layoutInflater, StudentProfileResources.layout.item_student_profile, parent, false)
        return SchoolingViewHolder(binding)
    }

    fun bindItem(holder: SchoolingViewHolder, position: Int) {
        // The position is used directly as a list index, so it must lie within 0 until
        // getItemCount().
        val schoolingModel = schoolingModels[position]
        holder.bindModel(schoolingModel)
    }

    override fun getItemCount(): Int {
        return schoolingModels.size
    }

    inner class SchoolingViewHolder(private val binding: ProfileSummaryBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every group is first made visible and then hidden again for each absent value. The reset
         * matters because holders are recycled: without it, a row that once showed a profile
         * lacking a sector would keep its group GONE for the next model.
         */
        fun bindModel(schoolingModel: SchoolingModel) {
            binding.setViewModel(schoolingModel)
            binding.lastGroup.visibility = View.VISIBLE
            binding.summaryGroup.visibility = View.VISIBLE
            binding.extraGroup.visibility = View.VISIBLE
            binding.detailsGroup.visibility = View.VISIBLE
            binding.headerGroup.visibility = View.VISIBLE
            binding.infoGroup.visibility = View.VISIBLE
            binding.footerGroup.visibility = View.VISIBLE
            binding.emptyStateGroup.visibility = View.VISIBLE

            val studentProfile = schoolingModel.studentProfile

            val sector = studentProfile.sector
            // The sector text goes into extraLabel, while a missing sector hides lastGroup. Label
            // and group pairings throughout this method follow the code, not the view names.
            if (sector != null) {
                binding.extraLabel.text = sector.label
            } else {
                binding.lastGroup.visibility = View.GONE
            }

            val specialization = studentProfile.specialization
            if (specialization != null) {
                binding.extraSubtext.text = specialization.label
            } else {
                binding.summaryGroup.visibility = View.GONE
            }

            val lv1 = studentProfile.lv1
            if (lv1 != null) {
                binding.footerLabel.text = lv1.label
            } else {
                binding.extraGroup.visibility = View.GONE
            }

            val lv2 = studentProfile.lv2
            if (lv2 != null) {
                binding.footerSubtext.text = lv2.label
            } else {
                binding.detailsGroup.visibility = View.GONE
            }

            val explorationCourse1 = studentProfile.explorationCourse1
            if (explorationCourse1 != null) {
                binding.headerText.text = explorationCourse1.label
            } else {
                binding.headerGroup.visibility = View.GONE
            }

            val explorationCourse2 = studentProfile.explorationCourse2
            if (explorationCourse2 != null) {
                binding.labelText.text = explorationCourse2.label
            } else {
                binding.infoGroup.visibility = View.GONE
            }

            val options = studentProfile.options
            // Only the first option is shown; any further options are not displayed in the row.
            if (options.isNotEmpty()) {
                binding.primaryText.text = options[0].label
            } else {
                binding.footerGroup.visibility = View.GONE
            }

            val additionalCourses = studentProfile.additionalCourses
            if (additionalCourses.isNotEmpty()) {
                // The labels are joined with a bare comma, so labels A and B display as "A,B".
                binding.titleText.text = additionalCourses.map { it.label }.joinToString(",")
            } else {
                binding.emptyStateGroup.visibility = View.GONE
            }

            // A new listener is set on every bind and replaces the previous one, so a tap always
            // uses the model currently bound to this recycled row.
            binding.rootLayout.setOnClickListener(SchoolingClickListener(schoolingModel))
        }

        private inner class SchoolingClickListener(private val schoolingModel: SchoolingModel) : View.OnClickListener {
            override fun onClick(view: View?) {
                val context = view!!.context
                ProfileNavigator.openEditProfile(context, schoolingModel.schoolYear.id)
            }
        }
    }

}
