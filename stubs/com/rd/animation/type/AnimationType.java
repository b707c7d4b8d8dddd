// Stand-in for PageIndicatorView's animation type (com.rd pageindicatorview, not served).
package com.rd.animation.type;

public enum AnimationType {
    /**
     * Only DROP exists here; the library enum has more types.
     */
    DROP
}
