// Stand-in for the Appnext ads SDK, which no package registry serves: it shows no ad.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.ads.Ad;

public class RewardedVideo extends Ad {

    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }
}
