// Stand-in for Firebase Authentication (not served).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is dropped.
        return new AuthCredential(idToken);
    }
}
