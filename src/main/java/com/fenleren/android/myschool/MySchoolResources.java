/*
 * Gives the school search and ranking screens named constants for their R entries, grouped by
 * kind: view ids, four layouts and the strings for rankings and the leave dialog. Each value is
 * copied from its R entry when the nested class initialises, so code may use either one.
 */
package com.fenleren.android.myschool;

/**
 * Resource ids of the my-school screens, each naming its R entry.
 */
public final class MySchoolResources {

    /**
     * The ids of both screens share one class. findViewById returns null for an id that the
     * inflated layout does not declare.
     */
    public static final class MySchoolIds {
        public static final int NoResultTextView = R.id.NoResultTextView;
        public static final int backButton = R.id.backButton;
        public static final int chooseClassButton = R.id.chooseClassButton;
        public static final int classNameTextView = R.id.classNameTextView;
        public static final int classNameTitle = R.id.classNameTitle;
        public static final int classRankingRecyclerView = R.id.classRankingRecyclerView;
        public static final int deleteSchoolButton = R.id.deleteSchoolButton;
        public static final int fenlerenClassFragment = R.id.fenlerenClassFragment;
        public static final int joinClassButton = R.id.joinClassButton;
        public static final int myClassTextView = R.id.myClassTextView;
        public static final int nav_host_fragment = R.id.nav_host_fragment;
        public static final int outOfRankingSchoolTextView = R.id.outOfRankingSchoolTextView;
        public static final int outOfRankingTextView = R.id.outOfRankingTextView;
        public static final int progressBar = R.id.progressBar;
        public static final int schoolAddressTextView = R.id.schoolAddressTextView;
        public static final int schoolNameTextView = R.id.schoolNameTextView;
        public static final int schoolNameTitle = R.id.schoolNameTitle;
        public static final int schoolRecyclerView = R.id.schoolRecyclerView;
        public static final int schoolSelectedLayout = R.id.schoolSelectedLayout;
        public static final int searchSchoolEditText = R.id.searchSchoolEditText;
        public static final int selectedSchoolAddressTextView = R.id.selectedSchoolAddressTextView;
        public static final int selectedSchoolNameTextView = R.id.selectedSchoolNameTextView;
        public static final int yourClassRankingTextView = R.id.yourClassRankingTextView;
        public static final int yourSchoolRankingTextView = R.id.yourSchoolRankingTextView;
    }

    public static final class MySchoolLayouts {
        /**
         * The layout constants keep their file names, so they read the same as R.layout. Two of
         * them are screens and two are list rows.
         */
        public static final int fragment_my_school_ranking = R.layout.fragment_my_school_ranking;
        public static final int fragment_search_school = R.layout.fragment_search_school;
        public static final int item_class = R.layout.item_class;
        public static final int item_school = R.layout.item_school;
    }

    /**
     * Strings are split between MySchoolStrings and the lower-case string class below. Both hold
     * R.string ids, so search both when looking for a text.
     */
    public static final class MySchoolStrings {
        public static final int clash_of_school_ranking_number = R.string.clash_of_school_ranking_number;
        public static final int class_home_page_school_out_of = R.string.class_home_page_school_out_of;
        public static final int leave_modal_message = R.string.leave_modal_message;
        public static final int leave_modal_positive_button = R.string.leave_modal_positive_button;
        public static final int leave_modal_text = R.string.leave_modal_text;
    }

    /**
     * These three student strings are resource ids and must be resolved through a Context before
     * display.
     */
    public static final class string {
        public static final int student_not_ranked_text = R.string.student_not_ranked_text;
        public static final int student_self_name = R.string.student_self_name;
        public static final int student_xp = R.string.student_xp;
    }
}
