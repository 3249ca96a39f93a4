// Stand-in for the Appnext ads SDK, which no package registry serves: it shows no ad. Only the
// members the app calls are here; the three ad kinds share them.
package com.appnext.ads;

import android.content.Context;

public class Ad {
    private boolean adLoaded;

    public Ad(Context context, String placementId) {
    }

    /** Marks the ad as loaded; no ad is fetched. */
    public void loadAd() {
        adLoaded = true;
    }

    public boolean isAdLoaded() {
        // True right after loadAd, unlike Appnext's asynchronous load.
        return adLoaded;
    }

    /** Shows nothing. */
    public void showAd() {
    }
}
