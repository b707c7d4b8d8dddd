/*
 * Integer ids for data binding properties: _all and none are both 0, and viewModel is 1.
 */
package com.fenleren.signup;

/** Data binding ids, as the data binding compiler generates them; none is the id of a change to the whole value. */
public class BR {
    public static final int _all = 0;
    public static final int none = 0;
    public static final int viewModel = 1;
}
