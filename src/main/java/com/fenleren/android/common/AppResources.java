/*
 * Nested classes carry R's own names, so a call reads AppResources.id.x where it would read
 * R.id.x, and each constant holds exactly R's value.
 */
package com.fenleren.android.common;

import com.fenleren.android.R;

/**
 * Resource ids of common/: an alias of R with the members that common/ calls.
 */
public final class AppResources {

    /**
     * Each layout id here has the same name as in R, so moving a call between R and this class
     * changes nothing.
     */
    public static final class layout {
        public static final int confirm_dialog_fragment = R.layout.confirm_dialog_fragment;
        public static final int image_viewer_activity = R.layout.image_viewer_activity;
        public static final int message_dialog_activity = R.layout.message_dialog_activity;
        public static final int toolbar_navigation = R.layout.toolbar_navigation;
        public static final int message_activity = R.layout.message_activity;
    }

    public static final class id {
        public static final int end_guideline = R.id.end_guideline;
        public static final int start_guideline = R.id.start_guideline;
        public static final int photo_view = R.id.photo_view;
        public static final int animation_view = R.id.animation_view;
        public static final int message_view = R.id.message_view;
        public static final int action_icon = R.id.action_icon;
        public static final int title_view = R.id.title_view;
        public static final int navigation_icon = R.id.navigation_icon;
        public static final int backArrow = R.id.backArrow;
        public static final int rubyCountTextView = R.id.rubyCountTextView;
        public static final int messageTextView = R.id.messageTextView;
    }

    /**
     * Style with a capital S holds the dark and light themes and is a different class from the
     * lower-case style below, which holds the dialog theme; the case picks the class.
     */
    public static final class Style {
        public static final int darkTheme = R.style.darkTheme;
        public static final int lightTheme = R.style.lightTheme;
    }

    public static final class style {
        public static final int ConfirmDialogTheme = R.style.ConfirmDialogTheme;
    }

    /**
     * default_message takes its value from R.string.missing_info, so it is that string, not one
     * named default_message.
     */
    public static final class string {
        // The validators' marker of a blank field, which setError hides.
        public static final int default_message = R.string.missing_info;
    }

    public static final class font {
        public static final int text_font = R.font.text_font;
    }

    public static final class dimen {
        public static final int text_size = R.dimen.text_size;
    }
}
