// Stand-in for the Facebook SDK (not served): the "me" request answers with the signed-in stand-in account.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread with the requested fields of the account that holds the token. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = new JSONObject();
            // The token is not checked, so any token, even null, gets the same profile; the Graph
            // API answers an invalid token with an error.
            JSONObject account = LoginManager.accountOf(accessToken);
            String fields = parameters.getString("fields", "id");
            for (String field : fields.split(",")) {
                try {
                    if (account.has(field)) me.put(field, account.get(field));
                } catch (JSONException e) {
                    throw new FacebookException(e.getMessage());
                }
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
