// Stand-in for the Appnext ads SDK, which no package registry serves: it shows no ad.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.ads.Ad;

public class Interstitial extends Ad {

    public Interstitial(Context context, String placementId) {
        super(context, placementId);
    }
}
