// Stand-in for the StartApp ads SDK, which no package registry serves: it shows no ad. Only the
// members the app calls are here.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

    /** Does nothing: there is no ad service to set up. */
    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
    }
}
