// Stand-in for the Facebook SDK (not served): routes an activity result to the registered login callback.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Never consumes results, unlike the SDK's.
            return new com.facebook.login.LoginManager.Callbacks();
        }
    }
}
