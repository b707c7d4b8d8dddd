/*
 * Global flags: a boxed enabled switch and a mutable retry limit.
 */
package com.fenleren.android.common;

public class CommonSettings {
    public static final Boolean ENABLED = true;

    public static long RETRY_LIMIT = 2;
}
