/*
 * Shows a list of courses in a RecyclerView, each course row with an image, a short label and a
 * completion percentage. When showMoreItem is true, adapter position 0 is an extra "more courses"
 * row and every course sits one position later. getItemViewType, onBindViewHolder and getItemCount
 * all apply that same offset, and in that mode the progress area is hidden. Clicking a course row
 * passes the course at the holder's stored index to the listener.
 */
package com.fenleren.android.documentnavigation.courses;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleren.android.R;
import com.fenleren.android.common.EventLogger;
import com.fenleren.android.common.a.AnalyticsEvent;
import com.fenleren.android.network.course.Course;
import com.fenleren.android.category.model.Progress;

import java.util.List;

public class CoursesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private OnCourseSelectedListener listener;
    private List<Course> mValues;
    private List<Progress> progresses;
    private boolean showMoreItem = false;

    /**
     * Looks up a drawable named "course_" plus the id in the app package; for example, courseId 12
     * gives "course_12". The result is 0 when no such drawable exists.
     */
    public static int getCourseDrawableId(Context context, int courseId) {
        return context.getResources().getIdentifier("course_" + courseId, "drawable", context.getPackageName());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the "more" row, and only position 0 gets it when showMoreItem is set; all
        // other positions are course rows of type 1.
        return (!this.showMoreItem || position != 0) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Rows are inflated without attaching them to the parent, because RecyclerView
            // attaches them itself.
            if (viewType == 0) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_more_course, parent, false);
                return new MoreCourseViewHolder(itemView);
            } else {
                View itemView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_course, parent, false);
                return new CourseViewHolder(itemView2, this.listener);
            }
        } catch (Exception e) {
            // Any inflation failure is logged under the OTHER analytics event.
            EventLogger.INSTANCE.logThrowable(AnalyticsEvent.OTHER, e);
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is skipped in "more" mode because that row has nothing to bind.
        if (position != 0 || !this.showMoreItem) {
            // The adapter position is shifted back by one in "more" mode; for example, position 3
            // shows the course at index 2.
            Course course = this.mValues.get(this.showMoreItem ? position - 1 : position);
            CourseViewHolder courseViewHolder = holder instanceof CourseViewHolder ? (CourseViewHolder) holder : null;
            // The holder stores the course index, not the adapter position, because onClick uses
            // it to index mValues directly.
            courseViewHolder.setPosition(this.showMoreItem ? position - 1 : position);
            courseViewHolder.mCourseTextView.setText(course.getShortLabel());
            try {
                Resources resources = this.activity.getResources();
                int courseDrawableId =
                        getCourseDrawableId(this.activity, course.getId());
                Resources.Theme theme = null;
                // If no drawable exists for the course, getDrawable throws because the lookup
                // returned 0, and the catch below shows course_0 instead.
                courseViewHolder.mCourseImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, courseDrawableId, theme));
            } catch (Exception e) {
                courseViewHolder.mCourseImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.course_0, null));
            }
            if (this.showMoreItem) {
                courseViewHolder.progressView.setVisibility(View.INVISIBLE);
                return;
            }
            List<Progress> list = this.progresses;
            // The bar and text are reset before the search because holders are reused; otherwise a
            // course with no progress entry would show the previous course's value.
            courseViewHolder.mCourseProgressProgressBar.setProgress(0);
            courseViewHolder.mCourseProgressTextView.setText("0%");
            if (list != null) {
                // The loop does not stop at the first match, so if several entries share a course
                // id the last one wins.
                for (Progress progress : list) {
                    if (progress.getCourseId() == course.getId()) {
                        // Percentage of current over maximum, rounded; for example, 3 of 8 gives
                        // 37.5, which rounds to 38 and shows "38%".
                        int round = (int) Math.round(
                                (progress.getCurrentProgress().intValue() * 100.0d) / progress
                                        .getMaximumProgress().intValue());
                        courseViewHolder.mCourseProgressProgressBar.setProgress(round);
                        courseViewHolder.mCourseProgressTextView.setText(
                                String.valueOf(round) + "%");
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        List<Course> list = this.mValues;
        if (list != null) {
            // The extra "more" row adds one item; a null course list gives an empty list.
            return list.size() + (this.showMoreItem ? 1 : 0);
        }
        return 0;
    }

    class MoreCourseViewHolder extends RecyclerView.ViewHolder {
        public MoreCourseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView
        ImageView mCourseImageView;
        @BindView
        ProgressBar mCourseProgressProgressBar;
        @BindView
        TextView mCourseProgressTextView;
        @BindView
        TextView mCourseTextView;
        @BindView
        View progressView;
        private OnCourseSelectedListener listener;
        /**
         * Index into mValues set by onBindViewHolder, already corrected for the "more" row offset.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        CourseViewHolder(View view, OnCourseSelectedListener listener) {
            super(view);
            this.listener = listener;
            // Fills the @BindView fields through the matching ViewBinding class, so those fields
            // are usable only after this call.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Course course;
            try {
                // An index that is out of range sends null to the listener instead of throwing.
                course = CoursesRecyclerViewAdapter.this.mValues.get(this.position);
            } catch (IndexOutOfBoundsException e) {
                course = null;
            }
            this.listener.onCourseSelected(course);
        }
    }
}
