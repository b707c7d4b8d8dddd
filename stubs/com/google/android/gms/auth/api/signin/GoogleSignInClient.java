// Stand-in for Google sign-in (play-services-auth, not served). getSignInIntent() is the account picker's answer:
// the stand-in's Google account ("Ana Lima"); c() signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACCOUNT_ID_TOKEN = "google-stand-in-id-token";
    public static final String ACCOUNT_EMAIL = "ana.lima@example.com";
    public static final String ACCOUNT_NAME = "Ana Lima";
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        // The account travels in this intent itself; the library's intent opens a picker, and the
        // account comes back in its result.
        intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, options.serverClientId == null ? null : ACCOUNT_ID_TOKEN);
        intent.putExtra(GoogleSignIn.EXTRA_EMAIL, options.requestEmail ? ACCOUNT_EMAIL : null);
        return intent;
    }

    public void c() {
    }
}
