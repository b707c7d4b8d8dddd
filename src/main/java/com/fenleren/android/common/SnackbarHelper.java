/*
 * Static helpers that recolor a Snackbar's view; a null Snackbar or a null view makes them a
 * no-op.
 */
package com.fenleren.android.common;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {
    private static View getSnackbarView(Snackbar snackbar) {
        return snackbar != null ? snackbar.getView() : null;
    }

    private static void setBackgroundColor(Snackbar snackbar, int color) {
        View snackbarView = getSnackbarView(snackbar);

        if(snackbarView != null) {
            snackbarView.setBackgroundColor(color);
        }
    }

    public static void setErrorBackground(Snackbar snackbar) {
        // Applies a fixed color constant through the null-tolerant setter above.
        setBackgroundColor(snackbar, 0xFFFF3254);
    }
}
