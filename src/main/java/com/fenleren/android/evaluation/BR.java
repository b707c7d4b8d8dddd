/*
 * Integer keys naming bindable variables; _all, value 0, means every variable.
 */
package com.fenleren.android.evaluation;

/** Data binding ids, as the data binding compiler generates them. */
public class BR {
    public static final int _all = 0;
    public static final int evaluation = 1;
    public static final int item = 2;
}
