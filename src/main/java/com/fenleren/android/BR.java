/*
 * Integer ids naming the bindable variables of layouts; id 0, _all, stands for every property at
 * once when a change is notified.
 */
package com.fenleren.android;

/** Data binding ids, as the data binding compiler generates them. */
public class BR {
    public static final int _all = 0;
    public static final int contentModel = 1;
    public static final int handler = 2;
    public static final int level = 3;
    public static final int levelInfo = 6;
    public static final int title = 9;
    public static final int subtitle = 10;
    public static final int item = 12;
    public static final int viewModel = 13;
}
