// Stand-in for the Facebook SDK (not served).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** The access token, under the name the sign-up controller calls. */
    public AccessToken a() {
        return accessToken;
    }
}
