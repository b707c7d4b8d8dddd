// Stand-in for the Facebook SDK initializer (not served). Like the SDK, it needs the
// app id in the manifest's meta-data com.facebook.sdk.ApplicationId and fails without it.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FacebookSdk {
    private static String applicationId;

    public static synchronized void sdkInitialize(Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new FacebookException(e.getMessage());
        }
        String id = metaData == null ? null : metaData.getString("com.facebook.sdk.ApplicationId");
        if (id == null || id.isEmpty()) {
            throw new FacebookException("A Facebook app id must be set in the manifest meta-data com.facebook.sdk.ApplicationId");
        }
        applicationId = id;
    }

    public static synchronized String getApplicationId() {
        return applicationId;
    }
}
