package com.fenleren.android;

/** Data binding ids, as the data binding compiler generates them. */
public class BR {
    public static final int _all = 0;
}
