// Stand-in for the StartApp ads SDK, which no package registry serves: it shows no ad. Only the
// members the app calls are here.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    /** Fetches no ad. */
    public void loadAd(AdMode adMode) {
    }

    /** Shows nothing and reports that no ad was shown. */
    public boolean showAd() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
