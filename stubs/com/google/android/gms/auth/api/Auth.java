// Stand-in for Google sign-in's API entry (play-services-auth, not served), under the name the code calls. No Play
// services run here (UiUtils.isPlayServicesAvailable is false), so no client is ever built with it.
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.Api;

public class a {
    public static final Api<Api.ApiOptions.NoOptions> d = null;
}
