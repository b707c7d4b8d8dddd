// Stand-in for Firebase Authentication (not served), under the names the code calls: d() = display name, e() = email.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String displayName;
    private final String email;

    FirebaseUser(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String d() {
        return displayName;
    }

    public String e() {
        return email;
    }
}
