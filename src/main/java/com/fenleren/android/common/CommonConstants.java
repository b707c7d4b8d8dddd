/*
 * Holds a shared integer constant used by the confirm-dialog binding.
 */
package com.fenleren.android.common;

public class CommonConstants {
    public static final int DEFAULT_CAPACITY = 11;
}
