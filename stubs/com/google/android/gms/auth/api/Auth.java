// Stand-in for Google sign-in's API entry (play-services-auth, not served). No Play
// services run here (UiUtils.isPlayServicesAvailable is false), so no client is ever built with it.
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.Api;

public class Auth {
    /**
     * Null, unlike the library's.
     */
    public static final Api<Api.ApiOptions.NoOptions> GOOGLE_SIGN_IN_API = null;
}
