/*
 * Holds integer resource ids as constants, grouped by kind: two strings, ten view ids, one
 * drawable and one style.
 */
package com.fenleren.async;

/**
 * Resource ids of this module.
 */
public final class AppResources {

    /**
     * These are literal numbers, not references to R, so they are not updated if the resource
     * table assigns different ids.
     */
    public static final class Strings{
        public static final int stringId1 = 2131558510;
        public static final int stringId2 = 2131558566;
    }

    public static final class Ids{
        public static final int viewId1 = 2131361916;
        public static final int viewId2 = 2131362190;
        public static final int viewId3 = 2131362192;
        public static final int viewId4 = 2131362194;
        public static final int viewId5 = 2131362195;
        public static final int viewId6 = 2131362502;
        public static final int viewId7 = 2131362507;
        public static final int viewId8 = 2131362617;
        public static final int viewId9 = 2131362618;
        public static final int viewId10 = 2131362696;
    }

    public static final class Drawables{
        public static final int drawableId = 2131231068;
    }

    public static final class Styles{
        public static final int styleId = 2131952082;
    }
}
