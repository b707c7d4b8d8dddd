// Stand-in for the Facebook SDK's login manager (not served). Signing in hands back the token of the stand-in's
// Facebook account; the backend stand-in knows that account by this token.
package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    public static final String ACCOUNT_TOKEN = "facebook-stand-in-token";
    private static final String ACCOUNT =
            "{\"id\":\"1000000001\",\"first_name\":\"Camille\",\"last_name\":\"Martin\","
            + "\"email\":\"camille.martin@example.com\",\"birthday\":\"01/15/2008\",\"gender\":\"female\"}";
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /** Signs the account in: its token becomes the current one. */
    public LoginResult logIn() {
        // Signs in at once, with no login screen or permissions, and returns the result; the SDK's
        // logIn opens the login screen and answers through the registered callback.
        AccessToken token = new AccessToken(ACCOUNT_TOKEN, accountOf(null).optString("id"));
        AccessToken.setCurrentAccessToken(token);
        return new LoginResult(token);
    }

    /** Signs out. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** The profile of the account that holds the token. */
    public static JSONObject accountOf(AccessToken token) {
        try {
            return new JSONObject(ACCOUNT);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The results of sign-in come back through the login button's callback, not through activity results. */
    public static class Callbacks implements CallbackManager {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
