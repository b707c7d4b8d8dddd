/*
 * Gathers resource ids into nested holders by kind, and each constant takes the value of the R
 * field it names.
 */
package com.fenleren.signup;

/**
 * Resource ids of the level grid, each naming its R entry. noError is the message of a field that has no
 * error yet (DefaultConfig's).
 */
public final class SignupResources {

    public static final class SignupIds {
        public static final int levelRecyclerView = R.id.levelRecyclerView;
        public static final int levelLabelTextView = R.id.levelLabelTextView;
    }

    public static final class SignupLayouts {
        public static final int levelGridView = R.layout.view_level_grid;
        public static final int levelItem = R.layout.item_level;
    }

    public static final class SignupMessageIds {
        /**
         * This id comes from the common module's AppResources rather than from this package's R.
         */
        public static final int noError = com.fenleren.android.common.AppResources.string.default_message;
    }
}
