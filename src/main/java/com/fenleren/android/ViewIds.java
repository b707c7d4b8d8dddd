/*
 * Collects view ids from R under the names the calling code uses.
 */
package com.fenleren.android;

/**
 * View ids looked up by code, each naming its R entry.
 */
public final class ViewIds {
    public static final int bottomNavigationView = R.id.bottomNavigationView;
    public static final int mySchoolButton = R.id.mySchoolButton;
    /**
     * The name recyclerView maps to the subscription list's id, subscriptionRecyclerView.
     */
    public static final int recyclerView = R.id.subscriptionRecyclerView;
    public static final int titleTextView = R.id.titleTextView;

    public static final class Id {
        public static final int offlineContentButton = R.id.offlineContentButton;
    }
}
