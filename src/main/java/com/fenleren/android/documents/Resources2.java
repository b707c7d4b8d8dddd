/*
 * Gives the document list short constant names for the R entries it uses: three row layouts, the
 * view ids inside those rows, a pair of arrow drawables and the labels for evaluation types and
 * badges. Each constant is copied from R when its nested class initialises, so it always holds the
 * same int as the entry it names. Code may use either one.
 */
package com.fenleren.android.documents;

/**
 * The document list's names for its resources, each naming its entry in R.
 */
public final class Resources2 {
  public static final class layout {
    /**
     * Each row kind has its own layout, so the ids below resolve only inside the row layout that
     * declares them.
     */
    public static final int evaluationGroupItem = R.layout.item_evaluation_group;
    public static final int evaluationItem = R.layout.item_evaluation;
    public static final int subCourseItem = R.layout.item_sub_course;
  }

  public static final class id {
    public static final int evaluationExpandIcon = R.id.evaluationExpandIcon;
    public static final int evaluationListRecyclerView = R.id.evaluationListRecyclerView;
    public static final int evaluationTypeTextView = R.id.evaluationTypeTextView;
    public static final int subEvaluationCount = R.id.subEvaluationCount;
    public static final int evaluationHeaderLayout = R.id.evaluationHeaderLayout;
    public static final int evaluationItemNameTextView = R.id.evaluationItemNameTextView;
    public static final int exerciseTypeLabel = R.id.exerciseTypeLabel;
    public static final int exerciseTypeBadge = R.id.exerciseTypeBadge;
    public static final int evaluationIndexTextView = R.id.evaluationIndexTextView;
    public static final int evaluationStatusIcon = R.id.evaluationStatusIcon;
    public static final int evaluationSuccessIcon = R.id.evaluationSuccessIcon;
    public static final int evaluationScoreTextView = R.id.evaluationScoreTextView;
    public static final int evaluationScoreToggle = R.id.evaluationScoreToggle;
    public static final int subCourseNameTextView = R.id.subCourseNameTextView;
    public static final int subCourseIndexTextView = R.id.subCourseIndexTextView;
    public static final int statusIcon = R.id.statusIcon;
    public static final int documentViewedIcon = R.id.documentViewedIcon;
  }

  public static final class drawable {
    /**
     * The expanded state is paired with ic_expand_less and the collapsed state with
     * ic_expand_more. The state names and the drawable names therefore read the other way round.
     */
    public static final int expandedIcon = R.drawable.ic_expand_less;
    public static final int collapsedIcon = R.drawable.ic_expand_more;
  }

  public static final class string {
    /**
     * There are four type labels but only two badge labels, so the two groups do not pair up one
     * to one.
     */
    public static final int firstEvaluationType = R.string.evaluation_type_first;
    public static final int secondEvaluationType = R.string.evaluation_type_second;
    public static final int thirdEvaluationType = R.string.evaluation_type_third;
    public static final int fourthEvaluationType = R.string.evaluation_type_fourth;
    public static final int firstBadgeLabel = R.string.evaluation_badge_first;
    public static final int secondBadgeLabel = R.string.evaluation_badge_second;
  }
}
