/*
 * Holds a single constant, DEFAULT_VALUE, which a static initializer sets to zero.
 */
package com.fenleren.chapternavigation;

/**
 * Binding variables
 */

public class BindingVariables {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
