// Stand-in for PageIndicatorView's animation type (com.rd pageindicatorview, not served), under the name the code calls.
package com.rd.a.c;

public enum a_2 {
    DROP
}
