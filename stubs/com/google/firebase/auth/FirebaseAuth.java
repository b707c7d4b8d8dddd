// Stand-in for Firebase Authentication (not served): signing in with a Google credential makes the stand-in's Google
// account the current user.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Only this one id token is accepted, checked locally; Firebase verifies tokens with its
        // servers.
        if (!GoogleSignInClient.ACCOUNT_ID_TOKEN.equals(credential.idToken)) {
            return Tasks.forException(new IllegalArgumentException("Unknown Google id token"));
        }
        currentUser = new FirebaseUser(GoogleSignInClient.ACCOUNT_NAME, GoogleSignInClient.ACCOUNT_EMAIL);
        FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
