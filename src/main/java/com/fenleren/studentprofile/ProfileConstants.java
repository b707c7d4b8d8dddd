/*
 * Ids that DataBinderMapperImpl.convertBrIdToString maps to binding variable names.
 */
package com.fenleren.studentprofile;

public class ProfileConstants {
    public static final int CODE_NONE = 0;
    public static final int CODE_FIRST = 7;
    public static final int CODE_SECOND = 8;
    public static final int CODE_THIRD = 13;
}
