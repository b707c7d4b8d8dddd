package com.fenleren.signup;

/**
 * Ids of the statically defined binding variables.
 */
public class SignupIds {
    /**
     * 0 means no variable; SIGNUP_FORM is a fixed id set in the static block.
     */
    public static final int NONE;

    public static final int SIGNUP_FORM;

    static {
        NONE = 0;
        SIGNUP_FORM = 13;
    }

}
