package com.fenleren.android.ui.listener;

import android.view.View;

/**
 * Binds a fixed position to a click so that one callback can serve many items. The position is
 * captured at creation and does not follow later list changes.
 */
public final class PositionClickListener implements View.OnClickListener {
    final PositionClickCallback callback;
    final int position;

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override public void onClick(View view) {
        // Throws NullPointerException on click if it was built with a null callback.
        callback.onItemClick(position, view);
    }

    public interface PositionClickCallback {
        /**
         * @param position The position passed to the listener at creation time
         * @param view The clicked view
         */
        void onItemClick(int position, View view);
    }
}
