/*
 * Connects the views of one course row to the fields of a CourseViewHolder, and later disconnects
 * them. The constructor finds each view by id under the row's root view and fails if a view is
 * missing or has the wrong type. unbind clears the same fields and may be called only once.
 */
package com.fenleren.android.documentnavigation.courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleren.android.R;

public class CoursesRecyclerViewAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private CoursesRecyclerViewAdapter.CourseViewHolder target;

  public CoursesRecyclerViewAdapter$CourseViewHolder_ViewBinding(CoursesRecyclerViewAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not of the
    // requested class.
    target.mCourseImageView = Utils.findRequiredViewAsType(source, R.id.course_image_view, "field 'mCourseImageView'", ImageView.class);
    target.mCourseTextView = Utils.findRequiredViewAsType(source, R.id.course_text_view, "field 'mCourseTextView'", TextView.class);
    target.mCourseProgressProgressBar = Utils.findRequiredViewAsType(source, R.id.course_progress_progress_bar, "field 'mCourseProgressProgressBar'", ProgressBar.class);
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.mCourseProgressTextView = Utils.findRequiredViewAsType(source, R.id.course_progress_text_view, "field 'mCourseProgressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursesRecyclerViewAdapter.CourseViewHolder target = this.target;
    // target is set to null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseImageView = null;
    target.mCourseTextView = null;
    target.mCourseProgressProgressBar = null;
    target.progressView = null;
    target.mCourseProgressTextView = null;
  }
}
