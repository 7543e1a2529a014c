// Stand-in for the Google Mobile Ads interstitial: no ad service is rebuilt here, so it shows
// nothing and only logs what it is asked to do.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unset id logs null; SDK throws.
     */
    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd " + adUnitId);
    }

    public void show() {
        Log.d(TAG, "show " + adUnitId);
    }
}
