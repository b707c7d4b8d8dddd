/*
 * Collects the student profile resource ids into nested holders by resource kind, each constant
 * taking its value from the module's R. Two of the holders, Layout and layout, differ only in case
 * and partly overlap.
 */
package com.fenleren.studentprofile;

/**
 * Resource ids of the student profile screens, each naming its R entry. Layout holds the names that the
 * data binding mapper knows, layout the names that the screens inflate.
 */
public final class StudentProfileResources {

    /**
     * Each name here matches its R.layout name exactly.
     */
    public static final class Layout {
        public static final int activity_schooling = R.layout.activity_schooling;
        public static final int create_profile_activity = R.layout.create_profile_activity;
        public static final int delete_profile_confirmation_fragment = R.layout.delete_profile_confirmation_fragment;
        public static final int edit_profile_activity = R.layout.edit_profile_activity;
        public static final int item_student_profile = R.layout.item_student_profile;
        public static final int level_year_question_activity = R.layout.level_year_question_activity;
        public static final int new_year_activity = R.layout.new_year_activity;
        public static final int profile_variant_choice = R.layout.profile_variant_choice;
        public static final int select_profile_variant_activity = R.layout.select_profile_variant_activity;
        public static final int select_year_for_level_activity = R.layout.select_year_for_level_activity;
    }

    /**
     * Two names here differ from their R entries: activity_level_year_question holds
     * R.layout.level_year_question_activity, and activity_select_year_for_level holds
     * R.layout.select_year_for_level_activity. Each therefore equals a Layout constant that has
     * another name.
     */
    public static final class layout {
        public static final int activity_language_question = R.layout.activity_language_question;
        public static final int activity_level_year_question = R.layout.level_year_question_activity;
        public static final int activity_select_year_for_level = R.layout.select_year_for_level_activity;
        public static final int childradiobutton = R.layout.childradiobutton;
        /**
         * create_profile_activity and item_student_profile hold the same ids as in Layout, so
         * either holder gives the same value.
         */
        public static final int create_profile_activity = R.layout.create_profile_activity;
        public static final int item_student_profile = R.layout.item_student_profile;
    }

    public static final class string {
        public static final int creation_error_description = R.string.creation_error_description;
        public static final int cursus_add_level_past_year_title = R.string.cursus_add_level_past_year_title;
        public static final int minimum_profile_saved = R.string.minimum_profile_saved;
        public static final int profile_created = R.string.profile_created;
        public static final int select_year_for_level_title = R.string.select_year_for_level_title;
    }

    public static final class drawable {
        public static final int radio_button_background = R.drawable.radio_button_background;
    }

    public static final class style {
        public static final int OnStudentRadioButtonStyle = R.style.OnStudentRadioButtonStyle;
        public static final int radio_button_text_appearance = R.style.radio_button_text_appearance;
    }
}
